/*
 * Opens the VIP purchase screen with its boolean flag set to true; nothing from the routed URI is
 * used.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.vip.VipBuyActivity;

/**
 * @后台跳转路由
 * @说明 跳转vip服务
 */
public class HomePageVipService extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        VipBuyActivity.startActivity(activity, true);
    }
}
