/*
 * Opens the task detail screen for the link's taskId and numeric taskType.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.prehospital.senddoctormission.TaskDetailActivity;

/**
 * <p/>
 * 任务详情页
 */
public class TaskDetailDetail extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String taskId = data.getQueryParameter("taskId");
        // Stays -1 when taskType is absent or empty. For example, taskType=2 gives 2, while a
        // non-numeric value makes parseInt throw NumberFormatException.
        int type = -1;
        if (!TextUtils.isEmpty(data.getQueryParameter("taskType"))) {
            type = Integer.parseInt(data.getQueryParameter("taskType"));
        }
        // A fixed 4097 is passed here, not the requestCode argument.
        TaskDetailActivity.startActivity(activity, type, taskId, 4097);
    }
}
