/*
 * Opens the VIP info screen with no arguments and ignores the link's query parameters and the
 * request type passed in.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.vip.VipInfoActivity;
import com.selvotec.libs.router.BaseRouter;

public class MyVipInfo extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        VipInfoActivity.start(activity);
    }
}
