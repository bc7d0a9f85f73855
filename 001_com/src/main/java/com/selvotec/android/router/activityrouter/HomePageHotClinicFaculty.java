/*
 * Opens the online doctor list narrowed to one faculty, using facultyId, facultyName and
 * parentName from the routed URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

/**
 * @后台跳转路由
 * @说明 热门图文问诊科室
 */
public class HomePageHotClinicFaculty extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String facultyId = uri.getQueryParameter("facultyId");
        String facultyName = uri.getQueryParameter("facultyName");
        String parentName = uri.getQueryParameter("parentName");
        // The arguments go parent name, faculty name, then id, after the same fixed label, with
        // false as the final flag.
        OnlineSeeDoctorListActivityNew.startActivityWithFaculty(activity, "名医图文", parentName, facultyName, facultyId, false);
    }
}
