/*
 * Opens the phone order home screen with no arguments and ignores the link's query parameters and
 * the request type.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.telorder.TelOrderHomeActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 手机预约挂号
 */
public class HomePageFamousPhone extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        TelOrderHomeActivity.startActivity(activity);
    }
}
