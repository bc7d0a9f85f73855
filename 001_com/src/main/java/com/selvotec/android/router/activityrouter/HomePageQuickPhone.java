/*
 * Opens QuicknessPhoneIndexOneActivity from the given activity; neither the URI nor the request
 * code is read.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;

/**
 * @后台跳转路由
 * @说明 快速电话
 */
public class HomePageQuickPhone extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        QuicknessPhoneIndexOneActivity.startActivity(activity);
    }
}
