package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

/**
 * Doctor home screen; it only warns when offline, and the content itself comes from the layout.
 */
public class DoctorHomeActivity extends AbsBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_doctor_home;
    }

    @Override
    protected void init() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens this screen with the extras "doctorId" and "doctorName".
     */
    public static void startActivity(Activity context, String value,String doctorName) {
        Intent intent = new Intent(context, DoctorHomeActivity.class);
        intent.putExtra("doctorId", value);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    /**
     * As above, with the extra "from" (e.g. "buyDrug") that the doctor home fragment reads.
     */
    public static void startActivity(Activity context, String value, String doctorName, String from) {
        Intent intent = new Intent(context, DoctorHomeActivity.class);
        intent.putExtra("doctorId", value);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Set when the page is opened by a link (intent data) and never cleared.
     */
    private boolean isFromXiaomiCall;

    public void setFromXiaomiCall() {
        isFromXiaomiCall = true;
    }
    protected void onResume() {
        super.onResume();
        // The page name passed to Umeng must match the one in onPause so the visit is recorded as
        // a pair.
        UmengUtil.umengOnActivityResume(this, "docinfocenterpage");
    }

    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "docinfocenterpage");
    }

    @Override
    public void onBackPressed() {
        // Opened by a link, back first starts the home screen so leaving does not exit the app;
        // in every case this page then finishes.
        if (isFromXiaomiCall) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
