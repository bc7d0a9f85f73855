/*
 * Shows the comment rules page, whose content comes entirely from its layout, since init does
 * nothing.
 */
package com.selvotec.ptt.doctorcomment.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.UtilLog;

/**
 * 评论规则
 */
public class ReleaseClauseActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_release_clause;
    }


    @Override
    protected void init() {
    }

    public static void startActivity(Activity activity) {
        // A null activity is logged and ignored; with no network the call returns without opening
        // the page or telling the user.
        if (activity == null) {
            UtilLog.e("ServiceItemActivity", "activity is null");
            return;
        }
        if (NetWorkUtils.checkNetWork()) {
            Intent intent = new Intent(activity, ReleaseClauseActivity.class);
            activity.startActivity(intent);
        }
    }
}
