/*
 * Static helpers for checking a file's MD5 digest and for creating, deleting and moving files,
 * each reporting success as a boolean.
 */
package com.selvotec.patient.libs.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvotec.libs.utils.MD5;
import com.selvotec.libs.utils.Str;

import java.io.File;

public final class FileUtils {

    /**
     * An empty expected digest counts as a match. Otherwise the file must exist, be non-empty and
     * hash to the same value.
     */
    public static boolean verifyMD5IfExist(@NonNull File local, @Nullable String md5) {
        boolean result = false;
        if (Str.isEmpty(md5)) {
            result = true;
        } else {
            if (local.exists() && local.length() != 0) {
                String md5Exist = MD5.md5(local);
                result = Str.isEquals(md5, md5Exist);
            }
        }
        return result;
    }

    /**
     * Creates only the parent directories of the file. Returns true when there is no parent or the
     * parent already exists.
     */
    public static boolean mkdirs(@NonNull File file) {
        boolean result = true;
        File parent = file.getParentFile();
        if (null != parent && !parent.exists()) {
            result = parent.mkdirs();
        }
        return result;
    }

    /**
     * A file that does not exist counts as deleted and returns true.
     */
    public static boolean deleteFile(@NonNull File file) {
        boolean result = true;
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    public static boolean move(@NonNull File src, @NonNull File dist) {
        return src.renameTo(dist);
    }
}
