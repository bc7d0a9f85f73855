/*
 * Opens the service screen unconditionally. No login check runs, and the request code this router
 * receives is not forwarded.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.yizhen.YiZhenServiceActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：义诊服务跳转
 */

public class YiZhenService extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The link's query parameters are ignored.
        YiZhenServiceActivity.startActivity(activity);
    }
}
