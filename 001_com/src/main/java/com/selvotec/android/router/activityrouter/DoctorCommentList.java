/*
 * Opens a doctor's comment list from a routed URI, passing the doctor id, the doctor name and a
 * selectDisease value.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;

/**
 * @后台跳转路由
 * @说明 医生评论列表页面
 */
public class DoctorCommentList extends BaseRouter{

    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The id comes from the key doctorID, with a capital ID, not the doctorId key that the
        // other doctor routes here read.
        String doctorId = uri.getQueryParameter("doctorID");
        String doctorName = uri.getQueryParameter("doctorName");
        String selectDisease = uri.getQueryParameter("selectDisease");
        CommentListActivity.startActivity(activity,doctorId,doctorName,selectDisease);
    }
}
