// Stand-in for Umeng share: a client counts as installed when the device's package manager knows
// its package.
package com.umeng.socialize;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
	private final Context context;

	private UMShareAPI(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static UMShareAPI get(Context context) {
		return new UMShareAPI(context);
	}

	public boolean isInstall(Context context, SHARE_MEDIA platform) {
		return isClientInstalled(context != null ? context : this.context, platform);
	}

	static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
		try {
			context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
