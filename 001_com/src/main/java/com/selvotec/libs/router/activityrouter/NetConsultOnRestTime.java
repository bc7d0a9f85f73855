/*
 * Opens the net-consult screen for every routed link, without reading the link's query parameters
 * or the request code.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.netconsult.NetConsultOnRestTimeActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：年度公布高效义诊跳转界面
 */

public class NetConsultOnRestTime extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The fixed string "homeTopSpeed" is passed on every call, so every entry through this
        // route reaches the screen with the same argument.
        NetConsultOnRestTimeActivity.startActivity(activity, "homeTopSpeed");
    }
}
