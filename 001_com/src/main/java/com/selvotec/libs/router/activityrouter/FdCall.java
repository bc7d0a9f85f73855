/*
 * Opens the call-doctor screen for the baseFlowId query parameter, tags it with the FROM_DILG
 * source and hands on the caller's request type unchanged.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.familydoctor.CallDoctorActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 家庭医生开方拨打电话
 */
public class FdCall extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {

        String flowId = uri.getQueryParameter("baseFlowId");
        CallDoctorActivity.startActivity(activity, flowId, CallDoctorActivity.FROM_DILG, requestType);
    }
}
