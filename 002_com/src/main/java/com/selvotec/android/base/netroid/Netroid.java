package com.selvotec.android.base.netroid;

import android.content.Context;

import com.selvotec.android.base.netroid.toolbox.FileDownloader;

/**
 * Holds the request queue and the file downloader that the app sets up.
 */
public class Netroid {

    private static RequestQueue sRequestQueue;
    private static FileDownloader sFileDownloader;

    public static synchronized void init(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = new RequestQueue();
        }
    }

    public static RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            throw new IllegalStateException("Netroid.init() was not called");
        }
        return sRequestQueue;
    }

    public static void setFileDownloder(FileDownloader downloader) {
        sFileDownloader = downloader;
    }

    public static FileDownloader getFileDownloader() {
        if (sFileDownloader == null) {
            throw new IllegalStateException("Netroid.setFileDownloder() was not called");
        }
        return sFileDownloader;
    }
}
