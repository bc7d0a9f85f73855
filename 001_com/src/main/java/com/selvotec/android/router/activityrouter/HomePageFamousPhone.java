/*
 * Opens the phone-order home screen from the given activity without reading any part of the routed
 * URI.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.telorder.TelOrderHomeActivity;

/**
 * @后台跳转路由
 * @说明 名医电话
 */
public class HomePageFamousPhone extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        TelOrderHomeActivity.startActivity(activity);
    }
}
