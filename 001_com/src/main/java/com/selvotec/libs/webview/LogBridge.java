package com.selvotec.libs.webview;

import android.util.Log;

/**
 * Log of the web pages and their bridge to the app.
 */
public class LogBridge {

    private static final String TAG = "HdfBridge";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
