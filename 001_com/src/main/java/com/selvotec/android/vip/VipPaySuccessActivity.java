package com.selvotec.android.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

/**
 * VIP开通成功页：打开时广播 BROADCAST_TAG_FINISH，关掉其后的介绍页和下单页；可去查看我的VIP服务
 */
public class VipPaySuccessActivity extends BaseActivity {

    public static final String BROADCAST_TAG_FINISH = "com.selvotec.android.vip.VipPaySuccessActivity.finish";

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, VipPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_success;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("开通成功");
    }

    @Override
    protected void onViewCreated(View rootView) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BROADCAST_TAG_FINISH));
        rootView.findViewById(R.id.tv_vip_pay_success_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipInfoActivity.start(VipPaySuccessActivity.this);
                finish();
            }
        });
        rootView.findViewById(R.id.tv_vip_pay_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
