// Stand-in for Umeng's common SDK: configuration is kept nowhere, as no Umeng service runs here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
	public static final int DEVICE_TYPE_PHONE = 1;

	public static void init(Context context, String appKey, String channel, int deviceType,
			String pushSecret) {
	}

	public static void setLogEnabled(boolean enabled) {
	}
}
