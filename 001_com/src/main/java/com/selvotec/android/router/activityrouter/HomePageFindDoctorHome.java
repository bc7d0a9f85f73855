/*
 * Opens the find-doctor screen from the given activity; the URI and request code are not read, so
 * any query string is ignored.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;

/**
 * @后台跳转路由
 * @说明 找医生
 */
public class HomePageFindDoctorHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        FindDoctorActivity.startActivity(activity);

    }
}
