/*
 * Opens the net consult submit screen with no arguments. Query parameters and the request type are
 * ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 免费图文会诊
 */
public class HomePageFreeclinic extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        NewNetConsultSubmitActivity.start(activity);
    }
}
