/*
 * Opens the online registration screen with no arguments. The link's query parameters and the
 * request type passed in are ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.OnlineRegisterActivity;

/**
 * 名医首页
 */
public class HomePageFamousDoctorHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        OnlineRegisterActivity.startActivity(activity);
    }
}
