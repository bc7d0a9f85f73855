/*
 * Opens the update screen and hands it the updateTip query parameter as its message. A missing
 * parameter is passed on as null.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.update.UpdateActivity;

/**
 * 启动更新页
 */
public class GoUpatePageRouter extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String msg = uri.getQueryParameter("updateTip");
        UpdateActivity.startActivity(activity, msg);
    }
}
