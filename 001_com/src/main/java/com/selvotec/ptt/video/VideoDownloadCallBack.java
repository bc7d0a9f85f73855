/*
 * Forwards a file download's progress, failure and completion to the VideoPlayFragment given at
 * construction. The destination directory and file name go to FileCallBack.
 */
package com.selvotec.ptt.video;

import com.selvotec.android.base.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * @description: 下载视频回调
 */
public class VideoDownloadCallBack extends FileCallBack {
    private VideoPlayFragment mVideoPlayFragment;

    public VideoDownloadCallBack(VideoPlayFragment videoPlayFragment,String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.mVideoPlayFragment = videoPlayFragment;

    }

    @Override
    public void inProgress(float progress, long total) {
        // The argument order flips here: total goes first, and the float progress is truncated to
        // long, so 37.6 becomes 37.
        mVideoPlayFragment.onLoading(total,(long)progress);
    }

    @Override
    public void onError(Call call, Exception e, int errorcode) {
        mVideoPlayFragment.onFailure();
    }

    @Override
    public void onResponse(File response) {
        mVideoPlayFragment.onSuccess();
    }

}
