/*
 * Shows the confirmation after an application is submitted and offers two ways on: the detail
 * screen for the "orderId" extra, or back to the home flow. Each click handler first reports the
 * click to MobileDispatcher and then does its work. The id is read once in onViewCreated and
 * reused on every tap.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class OralCavityCommitSuccessActivity extends BaseActivity {
    private TextView mTvGotoDetail;
    private TextView mTvBackToHome;
    private String   mOrderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_cavity_commit_success;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvGotoDetail = (TextView)view.findViewById(R.id.tv_goto_detail);
        mTvBackToHome = (TextView)view.findViewById(R.id.tv_back_to_home);
        mOrderId = getIntent().getStringExtra("orderId");

        mTvGotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to the ixnodor monitoring agent before doing the real work.
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/OralCavityCommitSuccessActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                // Opens the detail screen with request code 0; this screen stays in the back stack
                // beneath it.
                OralCavityApplyDetailActivity.startActivityForResult(OralCavityCommitSuccessActivity.this, mOrderId);
            }
        });

        mTvBackToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/oralcavity/activity/OralCavityCommitSuccessActivity$2", "onClick", "onClick(Landroid/view/View;)V");
                Intent it = new Intent(OralCavityCommitSuccessActivity.this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task, removes
                // everything above it and hands it this intent with the target_activity extra.
                it.putExtra("target_activity", 65537);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                // Started right after the home screen, so OralCavityHomeActivity ends up on top of
                // it.
                OralCavityHomeActivity.startActivityForResult(OralCavityCommitSuccessActivity.this);
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("提交成功");
    }

    /**
     * Plain start with no result expected. The id travels under the same "orderId" key that
     * onViewCreated reads.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OralCavityCommitSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }
}
