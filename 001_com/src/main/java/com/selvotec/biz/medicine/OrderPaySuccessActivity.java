package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Shown after a medicine order has been paid (MedicineOrderDetailV2Activity, REQ_CODE_PAY);
 * closing it returns to the order page.
 */
public class OrderPaySuccessActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_medicine_pay_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.pay_success_title);
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
