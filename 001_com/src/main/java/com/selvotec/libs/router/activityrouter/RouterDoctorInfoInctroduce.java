/*
 * Opens the doctor introduction screen for the doctorId and doctorName in the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;

public class RouterDoctorInfoInctroduce extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // Unlike RouterDoctorHome, this route reads "doctorId". A link built with "doctorID" would
        // pass null.
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        DoctorInfoInctroduceActivity.startActivity(activity, doctorId, doctorName);
    }
}
