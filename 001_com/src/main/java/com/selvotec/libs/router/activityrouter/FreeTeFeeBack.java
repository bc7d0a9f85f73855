/*
 * Opens the user evaluation screen for the spaceId query parameter and passes an empty string as
 * the second argument. The request type is not used.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.yizhen.UserEvaluationActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 免费图文会诊反馈详情
 */
public class FreeTeFeeBack extends BaseRouter {

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        String spaceId = uri.getQueryParameter("spaceId");

        UserEvaluationActivity.startActivity(activity, spaceId, "");
    }
}
