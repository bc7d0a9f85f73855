/*
 * Gives each module its own subfolder in the app cache directory and resolves file paths inside
 * it. The private constructor allows only the AUDIOS and FILES constants, whose name() supplies
 * the folder name. getCacheFile uses external cache when storage is mounted, internal cache
 * otherwise, and creates the subfolder if missing.
 */
package com.selvotec.libs.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class FileStorageManager implements ModuleName {
    private FileStorageManager() {
    }

    public static final FileStorageManager AUDIOS = new FileStorageManager() {
        @Override
        public String name() {
            return "audios";
        }
    };
    public static final FileStorageManager FILES = new FileStorageManager() {
        @Override
        public String name() {
            return "files";
        }
    };

    public File getCacheFile(Context context, String fileName) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }

        String moduleName = name();
        File moduleCacheDir = new File(cacheDir, moduleName);
        if (!moduleCacheDir.exists()) {
            moduleCacheDir.mkdirs();
        }

        // Only the path is built; the file itself is not created here.
        File userFile = new File(moduleCacheDir, fileName);
        return userFile;
    }
}
