/*
 * Opens the other-flow detail screen for the caseID query parameter, with an empty string as the
 * second argument. The request code is ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;

/**
 * 其他人flow详情页
 */
public class GoOtherFlowDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String caseId = uri.getQueryParameter("caseID");
        OtherFlowDetailActivity.startActivity(activity, caseId, "");
    }
}
