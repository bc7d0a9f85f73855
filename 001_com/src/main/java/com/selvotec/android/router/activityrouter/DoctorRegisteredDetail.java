/*
 * Opens the appointment order detail screen for the URI's orderId parameter and passes the fixed
 * string dateAgain with it.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.privatehospital.OrderDetailActivity;

/**
 * @后台跳转路由
 * @说明 预约挂号详情页
 */
public class DoctorRegisteredDetail extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String orderId=uri.getQueryParameter("orderId");
        // If the URI has no orderId, null is passed through.
        OrderDetailActivity.startActivity(activity,orderId,"dateAgain");
    }
}
