/*
 * Opens the net consultation rest-time screen and always passes the fixed source string homepage,
 * whatever the routed URI holds.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.netconsult.NetConsultOnRestTimeActivity;

/**
 * @后台跳转路由
 * @说明 统一页面展示非营业时间温馨提醒
 */
public class NetConsultOnRestTime extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        NetConsultOnRestTimeActivity.startActivity(activity, "homepage");
    }
}
