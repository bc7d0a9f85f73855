/*
 * Reports whether external storage is mounted by comparing the platform's storage state string
 * with MEDIA_MOUNTED.
 */
package com.selvotec.base.modules.storage;

import android.os.Environment;

public class StorageUtils {
    public static boolean hasExtendSdCard() {
         return Environment.getExternalStorageState().equals(
                 Environment.MEDIA_MOUNTED);
    }
}
