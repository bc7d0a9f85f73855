package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts RefundNetConsultOrderDetailFragment, which reads the order id from this intent.
 */
public class RefundNetConsultOrderDetailActivity extends AbsBaseActivity {

    public static void startActivity(Activity fromActivity, String orderId) {
        Intent intent = new Intent(fromActivity, RefundNetConsultOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        fromActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_refund_netconsult_order_detail;
    }

    @Override
    protected void init() {
    }
}
