/*
 * Opens a doctor's home page using the id and name read from the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

/**
 * 描述：（豪当家主页）医生个人标签页
 */

public class RouterDoctorHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The key is "doctorID" with capital letters. Query lookup is case-sensitive, so a link
        // that uses "doctorId" yields null here.
        String doctorId = uri.getQueryParameter("doctorID");
        String doctorName = uri.getQueryParameter("doctorName");
        DoctorHomeActivity.startActivity(activity, doctorId, doctorName);
    }
}
