/*
 * Constant permission name strings for the app's package, grouped under a nested permission class
 * so callers refer to them as Manifest.permission fields.
 */
package com.selvotec.android;

public final class Manifest {
    public static final class permission {
        public static final String DOWNLOAD_PROGRESS_UPDATE = "com.selvotec.android.DOWNLOAD_PROGRESS_UPDATE";
        public static final String MIPUSH_RECEIVE = "com.selvotec.android.permission.MIPUSH_RECEIVE";
        public static final String PNSService = "com.selvotec.android.PNSService";
        public static final String android = "getui.permission.GetuiService.com.selvotec.android";
    }
}
