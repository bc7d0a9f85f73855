/*
 * Opens the online registration screen from the given activity; it reads nothing from the routed
 * URI and does not use the request code.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.OnlineRegisterActivity;

/**
 * @后台跳转路由
 * @说明 跳转在线预约
 */
public class HomePageFamousDoctorHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OnlineRegisterActivity.startActivity(activity);
    }
}
