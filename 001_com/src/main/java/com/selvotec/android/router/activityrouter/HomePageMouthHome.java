/*
 * Opens the oral cavity home screen through its startActivityForResult helper, passing only the
 * activity and ignoring the routed URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.oralcavity.activity.OralCavityHomeActivity;

/**
 * @后台跳转路由
 * @说明 跳转口腔首页
 */
public class HomePageMouthHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        OralCavityHomeActivity.startActivityForResult(activity);
    }
}
