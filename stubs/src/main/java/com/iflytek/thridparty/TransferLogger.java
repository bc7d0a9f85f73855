// Stand-in for the debug logger of iFlytek's SDK that the tree's thridparty/HttpDownloader uses:
// lines go to the Android log.
package com.iflytek.thridparty;

import android.util.Log;

public class TransferLogger {
	private static final String TAG = "TransferLogger";

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
