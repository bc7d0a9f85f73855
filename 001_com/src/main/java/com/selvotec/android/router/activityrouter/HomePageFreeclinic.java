/*
 * Opens the new net consultation submit screen from the given activity and ignores every query
 * parameter the routed URI may carry.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

/**
 * @后台跳转路由
 * @说明 免费图文
 */
public class HomePageFreeclinic extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        NewNetConsultSubmitActivity.start(activity);
    }
}
