// Stand-in for Umeng share (old API): the share controller; with no share client reachable here,
// the share panel does not open.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final String descriptor;
	private BaseShareContent shareMedia;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareMedia(BaseShareContent shareMedia) {
		this.shareMedia = shareMedia;
	}

	public void openShare(Activity activity, boolean forceShow) {
	}
}
