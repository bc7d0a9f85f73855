// Stand-in for Umeng share (old API): a platform handler, registered under its request code;
// its client counts as installed when the device's package manager knows the client's package.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	protected final Context context;
	protected final String appId;
	protected final String appKey;

	protected UMSsoHandler(Context context, String appId, String appKey) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
	}

	public abstract int getRequestCode();

	public abstract SHARE_MEDIA getTargetPlatform();

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().addSsoHandler(this);
	}

	public boolean isClientInstalled() {
		try {
			context.getPackageManager().getPackageInfo(getTargetPlatform().getClientPackage(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
