package com.selvotec.libs.router;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotec.android.webview.WebPageRouter;

/**
 * Opens a link: a web link in the web page screen, an "hdf://host/path?query" link through the
 * route key table of com.selvotec.android.router.Router. A filter, when given, limits the links
 * that open; a link it refuses does nothing.
 */
public final class Router {

    private Router() {
    }

    public static void go(Activity activity, RouterFilter filter, String actionName, int requestCode) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        if (filter != null && !filter.accept(actionName)) {
            return;
        }
        if (actionName.startsWith("http") || actionName.startsWith("//")) {
            WebPageRouter.go(activity, actionName, requestCode);
            return;
        }
        com.selvotec.android.router.Router.go(activity, requestCode, actionName);
    }
}
