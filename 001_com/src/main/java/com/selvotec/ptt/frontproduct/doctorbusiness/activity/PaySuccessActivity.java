package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 本地会诊订单支付成功: says the order is paid and leads to the order. Opened from the order page
 * itself (fromOrder), the button goes back to it; otherwise it opens the order page.
 */
public class PaySuccessActivity extends AbsBaseActivity {
    private static final String ORDER_ID = "orderId";
    private static final String FROM_ORDER = "fromOrder";

    public static void startActivity(Activity activity, String orderId) {
        startActivity(activity, orderId, false);
    }

    public static void startActivity(Activity activity, String orderId, boolean fromOrder) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(FROM_ORDER, fromOrder);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_db_pay_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "支付成功";
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_db_look_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getIntent().getBooleanExtra(FROM_ORDER, false)) {
                    LocalConsultOrderActivity.startActivity(PaySuccessActivity.this, getIntent().getStringExtra(ORDER_ID));
                }
                finish();
            }
        });
    }
}
