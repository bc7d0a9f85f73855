/*
 * Opens a doctor's outpatient schedule for the id given in the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：医生可门诊表
 */

public class RouterDoctorOutpatientInfo extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The key is "doctorID", the same as in RouterDoctorHome. The doctor's name is neither
        // read nor passed.
        String doctorId = uri.getQueryParameter("doctorID");
        DoctorOutpatientInfoActivity.start(activity, doctorId);
    }
}
