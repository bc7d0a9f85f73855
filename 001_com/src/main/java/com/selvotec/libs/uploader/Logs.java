/*
 * Writes info-level messages to the Android log under one fixed upload tag.
 */
package com.selvotec.libs.uploader;

import android.util.Log;

public class Logs {
    private static final String tag = "HTTP-Upload";

    public static void i(String msg) {
        Log.i(tag, msg);
    }
}
