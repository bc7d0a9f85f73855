/*
 * Forwards each log level straight to android.util.Log with the same tag and message; Logs
 * delegates to an instance of it, and a subclass set there changes where output goes.
 */
package com.selvotec.android.base.utils.logs;

@Deprecated
public class LogWorker {
    protected void i(String TAG, String msg) {
        android.util.Log.i(TAG, msg);
    }

    protected void v(String TAG, String msg) {
        android.util.Log.v(TAG, msg);
    }

    protected void e(String TAG, String msg) {
        android.util.Log.e(TAG, msg);
    }

    protected void w(String TAG, String msg) {
        android.util.Log.w(TAG, msg);
    }

    protected void d(String TAG, String msg) {
        android.util.Log.d(TAG, msg);
    }
}
