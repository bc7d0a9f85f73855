/*
 * Reads the baseFlowId query parameter from a routed URI and opens the multi-flow screen for that
 * flow from the given activity.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.router.BaseRouter;

/**
 * @后台跳转路由
 * @说明 基础流程 跳转基础流程
 */
public class BaseFlowGoBaseFlow extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // If the key is absent, Uri.getQueryParameter returns null, and that null is passed on as
        // is.
        String baseFlowId = uri.getQueryParameter("baseFlowId");
        MultiFlowActivity.startActivity(activity, baseFlowId);
    }
}
