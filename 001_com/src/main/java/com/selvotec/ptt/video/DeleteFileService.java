package com.selvotec.ptt.video;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/**
 * Deletes the file at the "path" extra off the main thread, so that a screen may close right after
 * asking for it.
 */
public class DeleteFileService extends IntentService {

    public DeleteFileService() {
        super(DeleteFileService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = intent == null ? null : intent.getStringExtra("path");
        if (path != null && path.length() > 0) {
            File file = new File(path);
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
