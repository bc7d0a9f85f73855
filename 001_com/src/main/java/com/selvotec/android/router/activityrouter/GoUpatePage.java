/*
 * Opens the app update screen and hands it the updateTip query parameter, or null when the URI
 * lacks that key.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.update.UpdateActivity;
import com.selvotec.android.router.BaseRouter;

/**
 * @后台跳转路由
 * @说明 app升级界面
 */
public class GoUpatePage extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String updateTip = uri.getQueryParameter("updateTip");
        UpdateActivity.startActivity(activity, updateTip);
    }
}
