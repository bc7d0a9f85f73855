/*
 * Opens the remote consultation order detail for the advisoryId in the link's query.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;

/**
 * <p/>
 * 远程会诊详情
 */
public class RemoteConsultDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String advisoryId = data.getQueryParameter("advisoryId");
        // A missing advisoryId is passed on as null.
        RemoteConsultationOrderDetailActivity.startActivity(activity, advisoryId);
    }
}
