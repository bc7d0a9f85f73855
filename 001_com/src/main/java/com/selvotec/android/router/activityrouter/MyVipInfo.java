/*
 * Opens the VIP info screen from the given activity, ignoring the routed URI and its request code.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.vip.VipInfoActivity;

/**
 * @后台跳转路由
 * @说明 我的vip服务
 */
public class MyVipInfo extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        VipInfoActivity.start(activity);
    }
}
