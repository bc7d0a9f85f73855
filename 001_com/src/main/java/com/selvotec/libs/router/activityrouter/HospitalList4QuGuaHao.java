/*
 * Opens the registration hospital list screen with no arguments. The link's query parameters and
 * the request type passed in are ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoHospitalActivity;

/**
 * 快速通道挂号医院列表-新
 */
public class HospitalList4QuGuaHao extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        GuahaoHospitalActivity.startActivity(activity);

    }

}
