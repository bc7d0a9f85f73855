/*
 * Opens YiZhenServiceActivity; the link's URI and requestCode are not read.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.yizhen.YiZhenServiceActivity;

public class YiZhenService extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        YiZhenServiceActivity.startActivity(activity);
    }
}
