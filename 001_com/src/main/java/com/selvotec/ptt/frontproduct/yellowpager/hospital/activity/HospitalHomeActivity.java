/*
 * Shows the hospital home page layout and reports page resume and pause to Umeng under one page
 * name; init does no setup of its own. startActivity passes the hospital id and name as extras.
 * Pressing back finishes the activity, after first starting HomeActivity if setFromXiaomiCall has
 * been called.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class HospitalHomeActivity extends AbsBaseActivity {
    public static String TYPE_HOSPITAL = "hospital";
    public static String TYPE_SECTION = "section";
    public static String TYPE_DIEASE = "diease";


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_home;
    }

    @Override
    protected void init() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "hospitalpage");

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "hospitalpage");

    }

    /**
     * Set only through setFromXiaomiCall and never cleared, so once it is set every back press
     * opens HomeActivity.
     */
    private boolean isFromXiaomiCall;

    public void setFromXiaomiCall() {
        isFromXiaomiCall = true;
    }

    @Override
    public void onBackPressed() {
        if (isFromXiaomiCall) {
            // HomeActivity is started before finish runs, so it is already on top when this
            // activity closes and the user lands on it.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 启动医院主页
     *
     * @param activity
     * @param hospitalId
     * @param hospitalName
     */
    public static void startActivity(Activity activity, String hospitalId, String hospitalName) {
        // The keys hospitalName and hospitalId are the same ones used by the other hospital
        // activities.
        Intent intent = new Intent();
        intent.setClass(activity, HospitalHomeActivity.class);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

}
