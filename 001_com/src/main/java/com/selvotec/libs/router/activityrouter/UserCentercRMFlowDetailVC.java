/*
 * Opens the feedback flow screen without reading any of the link's parameters.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：【APP】 用户中心个人设置反馈页
 */

public class UserCentercRMFlowDetailVC extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // A fixed empty string is passed on every call, so nothing from the link reaches the
        // screen.
        FeedbackFlowActivity.startActivity(activity, "");
    }
}
