package com.support.v7a.appcompat.utils.log;

/**
 * Debug log lines, through the platform log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
