/*
 * Opens the recording playback screen for the source identified by the link's sourceId, sourceType
 * and bizType.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.telorder.RecordPlayActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：电话订单详情页播放录音按钮
 */

public class RecordPlay extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String sourceId = uri.getQueryParameter("sourceId");
        String sourceType = uri.getQueryParameter("sourceType");
        String bizType = uri.getQueryParameter("bizType");
        // All three values are forwarded as raw strings in the order they were read; any missing
        // key arrives as null.
        RecordPlayActivity.startActivity(activity, sourceId, sourceType, bizType);
    }
}
