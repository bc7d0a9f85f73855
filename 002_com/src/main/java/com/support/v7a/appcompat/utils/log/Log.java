package com.support.v7a.appcompat.utils.log;

/**
 * Log calls handed to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
