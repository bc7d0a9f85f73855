package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 助理帮选医生: hosts ChooseDocByAssistFragment (its own title bar, and the call to the assistant).
 */
public class ChooseDocByAssistActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChooseDocByAssistActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_choose_doc_by_assist;
    }

    @Override
    protected void init() {
    }
}
