/*
 * Opens the flow detail screen for the case named by the caseID query parameter, with an empty
 * string as the last argument.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

/**
 * @后台跳转路由
 * @说明 流程详情
 */
public class GoFlowDetail extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String caseID = uri.getQueryParameter("caseID");
        FlowDetailActivity.startActivity(activity,caseID,"");
    }
}
