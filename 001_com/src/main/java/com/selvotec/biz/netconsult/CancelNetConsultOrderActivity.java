/*
 * Hosts the order-cancelling screen: startActivity launches it with the order id stored as an
 * intent extra, and the screen shows its layout without the base action bar and binds views in
 * init.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * @describe 取消图文问诊订单
 */

public class CancelNetConsultOrderActivity extends AbsBaseActivity {
    /**
     * This key must stay equal to the orderId key CancelNetConsultOrderFragment reads from its
     * activity's intent, or the fragment reads null.
     */
    private static String ORDER_ID = "orderId";

    public static void startActivity(Activity fromActivity, String orderId) {
        Intent intent = new Intent(fromActivity, CancelNetConsultOrderActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        fromActivity.startActivity(intent);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_cancle_netconsult_order;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
    }
}
