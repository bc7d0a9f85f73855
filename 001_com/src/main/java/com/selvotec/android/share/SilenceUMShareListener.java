/*
 * Share listener that ignores cancel, result and start events and only logs errors, under the
 * "UMShare" tag with the platform name and the throwable.
 */
package com.selvotec.android.share;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SilenceUMShareListener implements UMShareListener {
	
	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.e("UMShare", platform.toString(), t);
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}
}
