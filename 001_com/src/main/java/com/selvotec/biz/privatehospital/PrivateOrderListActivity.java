package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 名医门诊订单: hosts the private hospital's OrderListFragment. An order paid from the list
 * (request 8, the list marks which) opens its pay-success page once paid.
 */
public class PrivateOrderListActivity extends AbsBaseActivity {
    private static final int REQUEST_PAY = 8;
    private String mRegisterOrderId;

    public static void startActivity(Activity activity) {
        startActivity(activity, null);
    }

    public static void startActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, PrivateOrderListActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_hospital_activity_order_list;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "我的预约";
    }

    @Override
    protected void init() {
    }

    public void setRegisterOrderId(String registerOrderId) {
        mRegisterOrderId = registerOrderId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_PAY == requestCode && 1 == resultCode) {
            FamousDoctorOrderPaySuccessActivity.startActivity(this, mRegisterOrderId);
        }
    }
}
