/*
 * Opens the online order detail screen.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.telorder.TelOrderDetailNewActivity;

/**
 * <p/>
 * 线上订单详情
 */
public class TelOrderDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        // The query key is purchaseOrderId, passed on as the order id together with intentionId;
        // either one is null if absent.
        String orderId = data.getQueryParameter("purchaseOrderId");
        String intentionId = data.getQueryParameter("intentionId");
        TelOrderDetailNewActivity.startActivity(activity, orderId,intentionId);
    }
}
