/*
 * Opens the registration order detail screen for the orderId query parameter. Other parameters and
 * the request type are ignored, and a missing orderId is passed on as null.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.privatehospital.FamousDoctorOrderDetialActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 医生-挂号中心-挂号详情
 */
public class DoctorRegisteredDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String orderId = uri.getQueryParameter("orderId");

        FamousDoctorOrderDetialActivity.startActivity(activity, orderId);
    }
}
