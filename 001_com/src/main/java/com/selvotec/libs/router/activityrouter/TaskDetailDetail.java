/*
 * Opens a task detail screen for the link's taskId, together with a numeric task type.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.TaskDetailActivity;

/**
 * 描述：复诊提醒详情
 */

public class TaskDetailDetail extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String taskId = uri.getQueryParameter("taskId");
        // If taskType is absent or empty, type stays -1. A present value must be a decimal
        // integer: "2" gives 2, and anything else makes parseInt throw NumberFormatException.
        int type = -1;
        if (!TextUtils.isEmpty(uri.getQueryParameter("taskType"))) {
            type = Integer.parseInt(uri.getQueryParameter("taskType"));
        }
        // A fixed 0x1001 is passed as the last argument; the requestCode this method receives is
        // not forwarded.
        TaskDetailActivity.startActivity(activity, type, taskId, 0x1001);
    }
}
