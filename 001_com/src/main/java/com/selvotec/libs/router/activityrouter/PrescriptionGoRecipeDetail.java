/*
 * Opens the prescription web view for the order id carried in the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity;

/**
 * 描述：处方单获取的处方详情页，处方详情详情页
 */

public class PrescriptionGoRecipeDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The link's "orderId" value becomes the second argument; the first argument is always
        // null on this route.
        String id = uri.getQueryParameter("orderId");
        PrescribeWebViewActivity.startActivity(activity, null, id);//预览不传入d-id
    }
}
