// Stand-in for Umeng share: nothing can reach a share client here, so a share reports onStart and
// then onError when the client is missing, or onCancel when it is there but never answers; the
// share board closes with nothing picked (onCancel).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA platform;
	private SHARE_MEDIA[] displayList;
	private UMShareListener callback;
	private UMWeb web;
	private UMImage[] images;
	private String text;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		this.displayList = list;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		this.web = web;
		return this;
	}

	public ShareAction withMedias(UMImage... images) {
		this.images = images;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public void share() {
		if (callback == null) {
			return;
		}
		callback.onStart(platform);
		if (platform == null || !UMShareAPI.isClientInstalled(activity, platform)) {
			callback.onError(platform, new IllegalStateException("share client not installed"));
		} else {
			callback.onCancel(platform);
		}
	}

	public void open(ShareBoardConfig config) {
		if (callback != null) {
			callback.onCancel(displayList != null && displayList.length > 0 ? displayList[0] : platform);
		}
	}
}
