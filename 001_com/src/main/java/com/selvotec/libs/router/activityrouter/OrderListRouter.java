/*
 * Opens the integrated order list for a routed link; neither the URI nor the request code is read.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;

/**
 * 描述：【APP】订单列表 规范中的订单列表
 */

public class OrderListRouter extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // A fixed 0 is passed on every call, so the list opens with the same argument whatever the
        // link contains.
        MyOrderIntegrateActivity.startActivity(activity, 0);
    }
}
