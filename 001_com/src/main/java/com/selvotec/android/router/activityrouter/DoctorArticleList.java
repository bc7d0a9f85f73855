/*
 * Opens the list of articles published by one doctor, using the doctorId and doctorName query
 * parameters of the routed URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;

/**
 * @后台跳转路由
 * @说明 该医生所有发布文章
 */
public class DoctorArticleList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // A missing key yields null, not an error.
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        DoctorArticleActivity.startDoctorArticleActivity(activity, doctorId, doctorName);
    }
}
