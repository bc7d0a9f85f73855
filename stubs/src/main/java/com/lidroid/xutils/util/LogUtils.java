// Stand-in for xUtils' log helper (not served): lines go to the Android log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "LogUtils";

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
