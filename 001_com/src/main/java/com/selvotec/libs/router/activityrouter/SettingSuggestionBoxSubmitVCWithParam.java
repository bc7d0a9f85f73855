/*
 * Opens the suggestion screen with six values from the link that identify what the feedback
 * concerns.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.libs.router.BaseRouter;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

/**
 * 描述：服务质量相关意见反馈
 */

public class SettingSuggestionBoxSubmitVCWithParam extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // The six keys are read independently and passed in the order read: type, paramId,
        // sourceId, srcType, extId, extType. Any absent key becomes null.
        String type = uri.getQueryParameter("type");
        String paramId = uri.getQueryParameter("paramId");
        String sourceId = uri.getQueryParameter("sourceId");
        String srcType = uri.getQueryParameter("srcType");
        String extId = uri.getQueryParameter("extId");
        String extType = uri.getQueryParameter("extType");
        SuggestionActivity.startActivity(activity, type, paramId, sourceId, srcType, extId, extType);
    }
}
