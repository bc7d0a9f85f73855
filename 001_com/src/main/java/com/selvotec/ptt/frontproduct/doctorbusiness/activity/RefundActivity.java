package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 查看退款: hosts RefundFragment, which reads the order id and where the order came from
 * ("surgery" for a surgery order) from this activity's intent.
 */
public class RefundActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_db_refund;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "查看退款";
    }

    @Override
    protected void init() {
    }

    public static void startActivity(Context context, String orderId) {
        startActivity(context, orderId, null);
    }

    public static void startActivity(Context context, String orderId, String comeForm) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("comeForm", comeForm);
        context.startActivity(intent);
    }
}
