package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Shown after a family-doctor order has been paid from the order list (MyOrderActivity): names
 * the doctor whose service was bought; closing it returns to the list.
 */
public class OrderPaySuccessActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String doctorName) {
        Intent intent = new Intent(activity, OrderPaySuccessActivity.class);
        intent.putExtra("doctorName", doctorName);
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
        String doctorName = getIntent().getStringExtra("doctorName");
        ((TextView) findViewById(R.id.tv_content)).setText(
                getString(R.string.biz_family_doctor_pay_success, doctorName == null ? "" : doctorName));
        findViewById(R.id.btn_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
