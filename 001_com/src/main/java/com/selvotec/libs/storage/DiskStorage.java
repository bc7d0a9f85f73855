package com.selvotec.libs.storage;

import com.selvotec.android.a_patient.app.SelvotecApplication;

import java.io.File;

/**
 * The app's cache folders on disk.
 */
public final class DiskStorage {

    private DiskStorage() {
    }

    /** the folder downloaded audio is cached in, made if needed */
    public static File getAudioCacheDiskFolder() {
        File folder = FileStorageManager.AUDIOS.getCacheFile(SelvotecApplication.getAppContext(), "");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
