/*
 * Download callback that lets its FileCallBack parent write the file to the given directory and
 * name, and passes progress, failure and completion to the VideoPlayFragment it was built with.
 */
package com.selvotec.ptt.video.inter;

import com.selvotec.android.base.okhttp.callback.FileCallBack;
import com.selvotec.ptt.video.VideoPlayFragment;

import java.io.File;

public class VideoDownloadCallBack extends FileCallBack{
	private VideoPlayFragment mVideoPlayFragment;
	
	public VideoDownloadCallBack(VideoPlayFragment videoPlayFragment, String destFileDir, String destFileName) {
		super(destFileDir, destFileName);
		mVideoPlayFragment = videoPlayFragment;
	}

	@Override
	public void inProgress(float progress, long total){
		// Total is passed first; the float progress is cast to long, so 42.7 becomes 42.
		mVideoPlayFragment.onLoading(total, (long)progress);
	}

	@Override
	public void onError (String message, int code) {
		mVideoPlayFragment.onFailure();
	}

	@Override
	public void onResponse(File response) {
		mVideoPlayFragment.onSuccess();
	}

}
