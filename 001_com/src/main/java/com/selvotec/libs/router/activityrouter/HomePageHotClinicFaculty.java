/*
 * Opens the online doctor list for one faculty, with the same fixed label as the list without
 * faculty arguments.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

/**
 * 首页在线问诊科室
 */
public class HomePageHotClinicFaculty extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String facultyId = uri.getQueryParameter("facultyId");
        String facultyName = uri.getQueryParameter("facultyName");
        String parentName = uri.getQueryParameter("parentName");
        // Arguments go in the order parent name, faculty name, faculty id, which is not the order
        // they are read in, and each is null if absent. The last argument is always false.
        OnlineSeeDoctorListActivityNew.startActivityWithFaculty(activity,
                "图文问诊", parentName, facultyName, facultyId, false);
    }
}
