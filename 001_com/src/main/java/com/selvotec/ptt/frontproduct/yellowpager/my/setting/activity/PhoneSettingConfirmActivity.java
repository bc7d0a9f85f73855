package com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The phone setting row of the settings page: shows the (masked) mobile number bound to the
 * account.
 */
public class PhoneSettingConfirmActivity extends Activity {

    public static void startActivity(SettingActivity activity) {
        Intent intent = new Intent(activity, PhoneSettingConfirmActivity.class);
        intent.putExtra("patientPhoneNum", activity.getPatientPhoneNum());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("手机号设置");
        String phoneNum = getIntent().getStringExtra("patientPhoneNum");
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(TextUtils.isEmpty(phoneNum) ? "未绑定手机号" : "已绑定手机: " + phoneNum);
        setContentView(textView);
    }
}
