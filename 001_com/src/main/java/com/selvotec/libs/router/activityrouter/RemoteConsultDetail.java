/*
 * Opens the remote consultation order detail for the link's advisoryId.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：远程订单详情
 */

public class RemoteConsultDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String advisoryId = uri.getQueryParameter("advisoryId");
        // No check runs first, so a link without advisoryId opens the screen with a null id.
        RemoteConsultationOrderDetailActivity.startActivity(activity, advisoryId);
    }
}
