/*
 * Opens the visit detail screen for the doctor named by the doctorId query parameter of the routed
 * URI; a missing parameter is passed on as null.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;

/**
 * @后台跳转路由
 * @说明 接诊详情
 */
public class DoctorVisitDetail extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String doctorId = uri.getQueryParameter("doctorId");
        DoctorVisitDetailActivity.start(activity,doctorId);
    }
}
