/*
 * Opens a doctor's article list from the doctorId and doctorName query parameters, which are
 * passed on unchecked, so a missing parameter reaches the screen as null.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 他的医生文章列表
 */
public class DoctorArticleList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String doctorId = uri.getQueryParameter("doctorId");
        String doctorName = uri.getQueryParameter("doctorName");
        DoctorArticleActivity.startDoctorArticleActivity(activity, doctorId, doctorName);
    }
}
