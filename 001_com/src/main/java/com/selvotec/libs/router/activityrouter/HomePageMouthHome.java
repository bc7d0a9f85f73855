/*
 * Opens the oral cavity home screen through its startActivityForResult helper and ignores the
 * link's query parameters and the request type.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.oralcavity.activity.OralCavityHomeActivity;

/**
 * 口腔首页
 */
public class HomePageMouthHome extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        OralCavityHomeActivity.startActivityForResult(activity);
    }
}
