/*
 * Static logging front that sends every call to one LogWorker, created in the static initializer.
 * setLogWorker replaces it for all later calls; passing null makes every method a no-op, since
 * each checks for null before delegating.
 */
package com.selvotec.android.base.utils.logs;

@Deprecated
public final class Logs {

    private static LogWorker mLogger = null;

    static {
        mLogger = new LogWorker();
    }

    public static void setLogWorker(LogWorker logWorker) {
        mLogger = logWorker;
    }

    public static void i(String TAG, String msg) {
        if (mLogger != null) {
            mLogger.i(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (mLogger != null) {
            mLogger.d(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (mLogger != null) {
            mLogger.v(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (mLogger != null) {
            mLogger.w(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (mLogger != null) {
            mLogger.e(TAG, msg);
        }
    }

    public static void page(String pageName) {
        if (mLogger != null) {
            // Reports a page name at info level under the fixed tag "PageName".
            mLogger.i("PageName", pageName);
        }
    }
}
