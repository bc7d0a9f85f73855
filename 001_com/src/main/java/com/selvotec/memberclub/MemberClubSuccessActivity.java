package com.selvotec.memberclub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

/**
 * 会员帐户开通成功页: shown once a member club order is paid; leads on to the order's detail.
 */
public class MemberClubSuccessActivity extends BaseActivity {

    private static final String KEY_MEMBER_CLUB_ID = "memberClubId";
    private static final String KEY_LEADER_ID = "leaderId";
    private static final String KEY_PATIENT_ID = "patientId";
    private static final String KEY_ORDER_ID = "orderId";

    public static void startActivity(Activity activity, String memberClubId, String leaderId, String patientId, String orderId) {
        Intent intent = new Intent(activity, MemberClubSuccessActivity.class);
        intent.putExtra(KEY_MEMBER_CLUB_ID, memberClubId);
        intent.putExtra(KEY_LEADER_ID, leaderId);
        intent.putExtra(KEY_PATIENT_ID, patientId);
        intent.putExtra(KEY_ORDER_ID, orderId);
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
        final String orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        rootView.findViewById(R.id.tv_see_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberClubOrderDetailActivity.startActivity(MemberClubSuccessActivity.this, orderId);
                finish();
            }
        });
    }
}
