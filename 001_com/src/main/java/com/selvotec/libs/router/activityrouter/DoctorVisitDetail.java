/*
 * Opens the doctor's outpatient info screen for the doctorId query parameter, which is passed on
 * as null when the link lacks it.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 医生主页
 */
public class DoctorVisitDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String id = uri.getQueryParameter("doctorId");
        DoctorOutpatientInfoActivity.start(activity, id);
    }
}
