/*
 * Opens the suggestion type list from a routed URI, passing source, space and patient ids along
 * with fixed values for the other arguments.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.activity.SuggestionTypeListActivity;

/**
 * @后台跳转路由
 * @说明 跳转问题反馈
 */
public class BeautySuggestion extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String sourceId = uri.getQueryParameter("sourceId");
        String spaceId = uri.getQueryParameter("spaceId");
        String patientId = uri.getQueryParameter("patientId");
        String sourceType = uri.getQueryParameter("sourceType");
        // Logs the source id, the patient id and the full URI at error level under the tag bx.
        UtilLog.e("bx", "articleId==" + sourceId);
        UtilLog.e("bx", "patientId==" + patientId);
        UtilLog.e("bx", "uri==" + uri.toString());
        // Two literal values lead the argument list, and the last two arguments are null.
        SuggestionTypeListActivity.startActivity(activity, "2", "投诉",sourceType ,sourceId, spaceId, patientId, null, null);
    }
}
