/*
 * Hosts the follow-up doctor screen under a title bar. init binds the views and then sets the
 * title text. Back closes the screen. startReExaminationActivity opens it from any activity.
 * onActivityResult closes it when a returning activity reports the result "close".
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 复诊医生列表
 *
 */
public class ReExaminationListActivity extends AbsBaseActivity {
    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitleContent;

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_reexamination;
    }

    @Override
    protected void init() {

        // Injection must come before initTitle, which writes to mTvTitleContent.
        ButterKnife.inject(this);
        initTitle();
    }

    private void initTitle() {
        mTvTitleContent.setText("复诊医生");
    }

    @OnClick({
            R.id.title_back
    })
    public void onBackClick(View view) {
        finish();
    }

    public static void startReExaminationActivity(Activity activity) {
        Intent intent = new Intent(activity, ReExaminationListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. With no data or no extras, the screen stays open.
        if (data==null){
            return;
        }
        Bundle extras = data.getExtras();
        if (extras==null){
            return;
        }
        String result = extras.getString("result");
        // Only the exact string "close" finishes the screen; a missing key or any other value
        // leaves it open.
        if (result!=null&&result.equals("close")){
            finish();
        }
    }
}
