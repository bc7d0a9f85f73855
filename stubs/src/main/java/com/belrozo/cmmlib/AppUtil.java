// Stand-in for the video-meeting SDK's (videobox) common library: only what the app calls.
package com.belrozo.cmmlib;

import android.content.Context;

import java.io.File;

public class AppUtil {
    private static File tempDir;

    /** Sets the folder that getTempPath answers; the app's cache folder until a run sets one. */
    public static void setTempDir(File dir) {
        tempDir = dir;
    }

    /** A folder for the SDK's temporary files (the GIF loader keeps its image cache below it). */
    public static String getTempPath() {
        File dir = tempDir != null ? tempDir : new File(System.getProperty("java.io.tmpdir"), "videobox");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
