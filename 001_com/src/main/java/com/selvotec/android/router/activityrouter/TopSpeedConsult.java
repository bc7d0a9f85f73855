/*
 * Opens the quick consultation tip screen. The URI and requestCode are not read, so any query
 * parameters are ignored.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.netconsult.TopSpeedConsultTipActivity;

/**
 * <p/>
 * 快速问诊页
 */
public class TopSpeedConsult extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        TopSpeedConsultTipActivity.startActivity(activity);
    }
}
