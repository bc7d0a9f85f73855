package com.selvotec.biz.pediatrics.order;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Shown by the cashier once a pediatric appointment has been paid; its button opens the paid
 * order ("orderId").
 */
public class OrderPaySuccessActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pediatrics_pay_success;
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
                OrderDetailActivity.startActivity(OrderPaySuccessActivity.this, getIntent().getStringExtra("orderId"));
                finish();
            }
        });
    }
}
