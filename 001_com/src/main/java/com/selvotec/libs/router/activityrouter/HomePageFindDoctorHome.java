/*
 * Opens the find-doctor screen with no arguments and ignores both the link's query parameters and
 * the request type passed in.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;

/**
 * 找医生首页
 */
public class HomePageFindDoctorHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        FindDoctorActivity.startActivity(activity);
    }
}
