/*
 * Opens the hospital detail screen from the hospitalID and hospitalName query parameters.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;

/**
 * 医院主页
 */
public class HospitalDetail extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String hospitalName = uri.getQueryParameter("hospitalName");
        // The key here is hospitalID with a capital ID, while HospitalHome reads hospitalId. The
        // id is passed before the name, the reverse of the order they are read in.
        String hospitalId = uri.getQueryParameter("hospitalID");
        HospitalDetailsActivity.startActivity(activity, hospitalId, hospitalName);
    }
}
