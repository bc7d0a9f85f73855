/*
 * Opens the content detail screen for the URI's taskId parameter and asks for a result with the
 * fixed request code 4097.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.ContentDetailActivity;

/**
 * @后台跳转路由
 * 个性化关怀提醒
 */
public class CareRemindDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String taskIssueId = uri.getQueryParameter("taskId");
        ContentDetailActivity.startActivityForResult(activity, taskIssueId, 4097);
    }
}
