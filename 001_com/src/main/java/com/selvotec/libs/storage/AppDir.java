package com.selvotec.libs.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders for files other apps write or read, such as the camera's pictures, and the
 * links through which those apps reach them.
 */
public final class AppDir {

    private AppDir() {
    }

    /**
     * Folders in the app's part of the external storage (its internal files when there is none).
     */
    public enum External {
        IMAGES(Environment.DIRECTORY_PICTURES);

        private final String type;

        External(String type) {
            this.type = type;
        }

        public File getDir(Context context) {
            File dir = context.getExternalFilesDir(type);
            if (dir == null) {
                dir = new File(context.getFilesDir(), type);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }

        /** a new empty file of that name in the folder, replacing one already there */
        public File createNewFile(Context context, String fileName) {
            File file = new File(getDir(context), fileName);
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Links to the app's files for other apps: from Android 7.0 through the app's FileProvider.
     */
    public static final class Provider {

        public static final String AUTHORITY = "com.selvotec.android.fileProvider";

        private Provider() {
        }

        public static Uri fileToUri(Context context, File file) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, AUTHORITY, file);
            }
            return Uri.fromFile(file);
        }

        public static Uri filePathToUri(Context context, String path) {
            return fileToUri(context, new File(path));
        }
    }
}
