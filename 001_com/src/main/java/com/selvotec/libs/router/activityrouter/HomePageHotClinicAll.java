/*
 * Opens the online doctor list with the fixed label 图文问诊 and no faculty arguments. Every query
 * parameter and the request type are ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

/**
 * 在线问诊-全部医生
 */
public class HomePageHotClinicAll extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        OnlineSeeDoctorListActivityNew
                .startActivity(activity, "图文问诊");
    }
}
