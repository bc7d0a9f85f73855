/*
 * Opens the feedback screen with the link's type, paramId, sourceId and srcType query values, in
 * that order.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

/**
 * <p/>
 * 意见反馈页
 */
public class SettingSuggestionBoxSubmitVCWithParam extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String type = data.getQueryParameter("type");
        String paramId = data.getQueryParameter("paramId");
        String sourceId = data.getQueryParameter("sourceId");
        String srcType = data.getQueryParameter("srcType");
        // Absent parameters are passed as null, and requestCode is ignored.
        SuggestionActivity.startActivity(activity, type, paramId, sourceId, srcType);
    }
}
