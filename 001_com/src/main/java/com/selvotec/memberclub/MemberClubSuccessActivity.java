package com.selvotec.memberclub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

/**
 * 会员帐户开通成功页：可查看这笔会员订单（MemberClubOrderDetailActivity），或完成返回
 */
public class MemberClubSuccessActivity extends BaseActivity {

    public static void startActivity(Activity activity, String memberClubId, String leaderId, String patientId,
                                     String orderId) {
        Intent intent = new Intent(activity, MemberClubSuccessActivity.class);
        intent.putExtra("memberClubId", memberClubId);
        intent.putExtra("leaderId", leaderId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_club_success;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("开通成功");
    }

    @Override
    protected void onViewCreated(View rootView) {
        final String orderId = getIntent().getStringExtra("orderId");
        rootView.findViewById(R.id.tv_member_club_success_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberClubOrderDetailActivity.startActivity(MemberClubSuccessActivity.this, orderId);
                finish();
            }
        });
        rootView.findViewById(R.id.tv_member_club_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
