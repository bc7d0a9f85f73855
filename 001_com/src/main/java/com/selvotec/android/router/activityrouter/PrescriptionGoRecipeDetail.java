/*
 * Opens the prescription web page for the order named by the link's orderId parameter.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;

/**
 * <p/>
 * 处方医嘱页面
 */
public class PrescriptionGoRecipeDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String id = data.getQueryParameter("orderId");
        // The first argument is always null, and requestCode is not used.
        PrescribeWebViewActivity.startActivity(activity, null, id);
    }
}
