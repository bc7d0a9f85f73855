/*
 * Opens the flow detail screen for the caseID query parameter (capital ID), with an empty string
 * as the second argument. The request code is ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

/**
 * 社区 flow 详情页
 */
public class GoFlowDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String caseId = uri.getQueryParameter("caseID");
        FlowDetailActivity.startActivity(activity, caseId, "");
    }
}
