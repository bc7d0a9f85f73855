/*
 * Opens the service selection screen for the space, flow and entry source named in the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

/**
 * 描述：电话预约
 */

public class TelCall extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String baseFlowId = uri.getQueryParameter("baseFlowId");
        String enterFrom = uri.getQueryParameter("enterFrom");
        String spaceId = uri.getQueryParameter("spaceId");
        // The arguments go in the order spaceId, baseFlowId, enterFrom, which is not the order in
        // which they are read. Missing values are passed as null.
        ServiceSelectActivity.startActivity(activity, spaceId, baseFlowId, enterFrom);
    }
}
