/*
 * Opens the integrated order list screen with the fixed integer argument 0; the routed URI is not
 * read.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

/**
 * @后台跳转路由
 * @说明 订单列表
 */
public class OrderListRouter extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        MyOrderIntegrateActivity.startActivity(activity, 0);
    }
}
