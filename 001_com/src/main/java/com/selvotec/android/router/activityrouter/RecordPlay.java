/*
 * Opens the recording playback screen, passing sourceId, sourceType and bizType from the link
 * unchanged. Any absent parameter arrives as null, and requestCode is unused.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.telorder.RecordPlayActivity;

/**
 * <p/>
 * 录音播放
 */
public class RecordPlay extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String sourceId = data.getQueryParameter("sourceId");
        String sourceType = data.getQueryParameter("sourceType");
        String bizType = data.getQueryParameter("bizType");
        RecordPlayActivity.startActivity(activity, sourceId, sourceType, bizType);
    }
}
