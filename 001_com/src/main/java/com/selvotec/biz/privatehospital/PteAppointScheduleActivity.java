/*
 * Shows a doctor's appointment schedule; the doctor id comes in the intent under INTENT_DOCTOR_ID
 * and is read once in init. A register order id set from outside through setRegisterOrderId is
 * used when the payment screen returns. Result 1 opens the payment success page; any other result
 * starts a chain of home, order lists and the order detail. The back key leaves with a slide-down
 * animation.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

public class PteAppointScheduleActivity extends AbsBaseActivity {

    public static String INTENT_DOCTOR_ID = "doctorId";
    public static String INTENT_POSTION = "position";
    private String mDoctorId;
    public static final int REQUEST_PAY = 8;
    private String mRegisterOrderId;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pte_activity_appoint_schedule;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        // getExtras is non-null when the activity is started through either
        // startActivityWithDocId, since both put the doctor id.
        Bundle bun = getIntent().getExtras();
        mDoctorId = bun.getString(INTENT_DOCTOR_ID);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public static void startActivityWithDocId(Activity activityParam, String doctorIdParam) {

        Intent intent = new Intent(activityParam, PteAppointScheduleActivity.class);
        intent.putExtra(INTENT_DOCTOR_ID, doctorIdParam);
        activityParam.startActivity(intent);
    }

    public static void startActivityWithDocId(Activity activityParam, String doctorIdParam, String refId) {

        Intent intent = new Intent(activityParam, PteAppointScheduleActivity.class);
        // refId is only put in the intent; init here reads the doctor id alone.
        intent.putExtra("refId", refId);
        intent.putExtra(INTENT_DOCTOR_ID, doctorIdParam);
        activityParam.startActivity(intent);
    }

    /**
     * 退出
     */
    public void exitActivity() {
        finish();
        overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes through exitActivity so the bottom-out animation plays; every key, back or
        // not, returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 支付页返回
        if (REQUEST_PAY == requestCode) {
            data.getStringExtra("STRING_RESULT");
            // mRegisterOrderId holds whatever setRegisterOrderId last stored, and is null if it
            // was never called.
            if (1 == resultCode) {// 点击完成
                FamousDoctorOrderPaySuccessActivity.startActivity(this, mRegisterOrderId);
            } else {// 返回键
                // 预约列表（跳首页-&gt;跳转3次）
                // 跳首页-先进入订单列表
                Intent backIntent = new Intent(this, HomeActivity.class);
                backIntent.putExtra("target_activity", 22);
                backIntent.putExtra("isOrderList",
                        true);
                // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and drops the screens
                // above it; the three starts after it stack the order list, the private order list
                // and finally the detail on top.
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(backIntent);
                // 跳1-本地订单列表
                MyOrderIntegrateV2Activity.startActivity(this, "");
                // 跳2-私院订单列表，清零
                PrivateOrderListActivity.startActivity(this);
                // 跳3-私院订单详情
                FamousDoctorOrderDetialActivity.startActivity(this, mRegisterOrderId);
            }
        }
    }

    public void setRegisterOrderId(String registerOrderId) {
        mRegisterOrderId = registerOrderId;
    }

}
