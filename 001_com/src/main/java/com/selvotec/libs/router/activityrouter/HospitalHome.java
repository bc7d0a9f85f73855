/*
 * Opens the hospital home screen from the hospitalId and hospitalName query parameters, passing
 * the id first and then the name, with null for any missing parameter. The request type is
 * ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

/**
 * 进入医院首页页面
 */
public class HospitalHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String hospitalName = uri.getQueryParameter("hospitalName");
        String hospitalId = uri.getQueryParameter("hospitalId");
        HospitalHomeActivity.startActivity(activity, hospitalId, hospitalName);
    }
}
