/*
 * Opens the rules tip screen for every link on this route; the URI and the request code are never
 * read.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.netconsult.TopSpeedConsultTipActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：【APP】义诊规则跳转
 */

public class TopSpeedConsult extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        TopSpeedConsultTipActivity.startActivity(activity);
    }
}
