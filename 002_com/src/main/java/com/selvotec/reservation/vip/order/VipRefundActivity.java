package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

/**
 * The refund of one VIP order: hosts VipRefundFragment, which reads the order id from this
 * screen's intent.
 */
public class VipRefundActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, VipRefundActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_refund_activity;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "退款详情";
    }

    @Override
    protected void init() {
    }
}
