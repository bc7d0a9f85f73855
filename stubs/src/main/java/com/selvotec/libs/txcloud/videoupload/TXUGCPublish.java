// Stand-in for the Tencent cloud video-on-demand upload (the VOD service can't be reached here):
// publishVideo checks the parameters, then reports on the main thread that the upload failed,
// with no video id or URL; canclePublish stops a report that has not been delivered yet.
package com.selvotec.libs.txcloud.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class TXUGCPublish {

	/** publishVideo's answer when the parameters are incomplete or the video file is missing. */
	public static final int ERROR_INVALID_PARAM = -1;
	/** The result code of an upload that could not reach the service. */
	public static final int ERROR_SERVICE_UNREACHABLE = -2;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
	private Runnable mPendingResult;

	public TXUGCPublish(Context context, String customKey) {
	}

	public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
		mListener = listener;
	}

	/**
	 * 0 when the upload was started (and its failure will be reported), ERROR_INVALID_PARAM
	 * otherwise.
	 */
	public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
		if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)
				|| !new File(param.videoPath).exists()) {
			return ERROR_INVALID_PARAM;
		}
		mPendingResult = new Runnable() {
			@Override
			public void run() {
				mPendingResult = null;
				if (mListener != null) {
					TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
					result.retCode = ERROR_SERVICE_UNREACHABLE;
					result.descMsg = "video upload service unreachable";
					mListener.onPublishComplete(result);
				}
			}
		};
		mHandler.post(mPendingResult);
		return 0;
	}

	public void canclePublish() {
		if (mPendingResult != null) {
			mHandler.removeCallbacks(mPendingResult);
			mPendingResult = null;
		}
	}
}
