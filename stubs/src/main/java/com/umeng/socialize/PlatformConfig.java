// Stand-in for Umeng share: keeps the platform keys the app configures; no share server uses them
// here.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	private static final Map<String, String[]> KEYS = new HashMap<String, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		KEYS.put("weixin", new String[] {appId, appSecret});
	}

	public static void setQQZone(String appId, String appKey) {
		KEYS.put("qq", new String[] {appId, appKey});
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
		KEYS.put("sina", new String[] {appKey, appSecret, redirectUrl});
	}
}
