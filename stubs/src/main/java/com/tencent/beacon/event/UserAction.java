// Stand-in for Tencent Beacon (event reporting that Tencent's HTTP-DNS uses; not served): reports
// go nowhere.
package com.tencent.beacon.event;

import android.content.Context;

public class UserAction {
	public static void setAppKey(String appKey) {
	}

	public static boolean initUserAction(Context context) {
		return false;
	}
}
