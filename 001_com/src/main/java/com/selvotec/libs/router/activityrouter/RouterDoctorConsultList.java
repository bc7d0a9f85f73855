/*
 * Opens the consulting screen through its doctor entry point, passing the doctorId and doctorName
 * taken from the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;

/**
 * 描述：电话/远程/极速订单选择
 */

public class RouterDoctorConsultList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        // Missing parameters are forwarded as null. No login check is made here, unlike the
        // TelCase route.
        ConsultingDoctorActivity.startActivityFromDoctor(activity, doctorId, doctorName);
    }
}
