/*
 * Opens the phone order detail screen using the order and intention ids from the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：极速通话电话订单详情页
 */

public class TelOrderDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The link key is "purchaseOrderId", held locally as orderId. Both values are forwarded
        // even when absent, as null.
        String orderId = uri.getQueryParameter("purchaseOrderId");
        String intentionId = uri.getQueryParameter("intentionId");
        TelOrderDetailActivityV3.startActivity(activity, orderId, intentionId);

    }
}
