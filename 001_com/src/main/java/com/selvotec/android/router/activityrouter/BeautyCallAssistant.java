/*
 * Routes a URI to the contact-doctor-assistant screen, passing on four query parameters taken from
 * the URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.remoteconsultation.ContactDoctorAssistantActivity;

/**
 * @后台跳转路由
 * @说明 联系医生助理
 */
public class BeautyCallAssistant extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String sourceId = uri.getQueryParameter("sourceId");
        String spaceId = uri.getQueryParameter("spaceId");
        String patientId = uri.getQueryParameter("patientId");
        String sourceType = uri.getQueryParameter("sourceType");
        // The arguments go in a different order from the reads: patientId, sourceType, spaceId,
        // then sourceId; any absent parameter arrives as null.
        ContactDoctorAssistantActivity.startActivity(activity, patientId, sourceType, spaceId, sourceId);
    }
}
