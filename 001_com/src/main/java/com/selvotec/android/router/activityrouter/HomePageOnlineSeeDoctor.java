/*
 * Opens the same online doctor list, with the same fixed label, as HomePageHotClinicAll; no data
 * from the routed URI is used.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

/**
 * @后台跳转路由
 * @说明 在线就诊
 */
public class HomePageOnlineSeeDoctor extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OnlineSeeDoctorListActivityNew.startActivity(activity, "名医图文");
    }
}
