/*
 * Opens BridgeWebviewActivity with the given path in the "PATH" extra, optionally waiting for a
 * result.
 */
package com.selvotec.android.webview;

import android.app.Activity;
import android.content.Intent;

/**
 * 负责界面跳转
 */
@Deprecated
public final class WebPageRouter {

    /**
     * 以后不要使用这个路由方式
     */
    @Deprecated
    public static void go(Activity activity, String urlLink) {
        // A request code of -1 makes startActivityForResult behave like a plain start, with no
        // result returned.
        go(activity, urlLink, -1);
    }

    /**
     * 以后不要使用这个路由方式
     */
    @Deprecated
    public static void go(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, BridgeWebviewActivity.class);
        intent.putExtra("PATH", path);
        activity.startActivityForResult(intent, requestCode);
    }
}
