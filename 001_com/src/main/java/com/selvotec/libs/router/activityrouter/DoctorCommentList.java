/*
 * Opens a doctor's consultation comment list from three query parameters, all passed on unchecked.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;

/**
 * 医生问诊评论列表
 */
public class DoctorCommentList extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        // The key here is doctorID with a capital ID, unlike the doctorId key that
        // DoctorArticleList reads, so a link using doctorId gives null here.
        String doctorId = uri.getQueryParameter("doctorID");
        String doctorName = uri.getQueryParameter("doctorName");
        String selectDisease = uri.getQueryParameter("selectDisease");
        CommentListActivity.startActivity(activity, doctorId, doctorName, selectDisease);
    }
}
