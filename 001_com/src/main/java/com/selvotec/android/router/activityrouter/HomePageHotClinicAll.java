/*
 * Opens the online doctor list with a fixed label string and no faculty filter; the routed URI's
 * parameters are not read.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

/**
 * @后台跳转路由
 * @说明 热门图文问诊全部
 */
public class HomePageHotClinicAll extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OnlineSeeDoctorListActivityNew.startActivity(activity, "名医图文");
    }
}
