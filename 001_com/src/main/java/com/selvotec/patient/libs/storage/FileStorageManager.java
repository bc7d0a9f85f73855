/*
 * Resolves files inside a per-module cache subdirectory. Each constant's name() gives the
 * subdirectory, and the private constructor limits instances to the two constants declared here.
 */
package com.selvotec.patient.libs.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class FileStorageManager implements ModuleName {

    private FileStorageManager() {
    }

    public static final FileStorageManager AUDIOS = new FileStorageManager() {
        public String name() {
            return "audios";
        }
    };

    public static final FileStorageManager FILES = new FileStorageManager() {
        public String name() {
            return "files";
        }
    };

    /**
     * Uses the external cache when external storage is mounted, else the internal cache. It
     * creates the module folder if absent but not the file itself. Example: AUDIOS with "a.mp3"
     * gives <cache>/audios/a.mp3.
     */
    public File getCacheFile(Context context, String fileName) {
        File rootFile = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            rootFile = context.getExternalCacheDir();
        } else {
            rootFile = context.getCacheDir();
        }
        File parentFile = new File(rootFile, name());
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return new File(parentFile, fileName);
    }
}
