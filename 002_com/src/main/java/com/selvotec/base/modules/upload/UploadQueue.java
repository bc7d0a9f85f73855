/*
 * Lazily created singleton for upload tasks. Its listener contract reports either the uploaded
 * entities or an error at a list position.
 */
package com.selvotec.base.modules.upload;

import java.util.List;

public class UploadQueue {

    private static UploadQueue mUploadQueue;

    private UploadQueue() {

    }

    public static UploadQueue getInstance(UploadListener listener) {
        if (mUploadQueue == null) {
            mUploadQueue = new UploadQueue();
        }
        return mUploadQueue;
    }

    public void addTask(List<UploadEntity> entitys) {

    }

    public interface UploadListener {
        void onSuccess(List<UploadEntity> entities);

        void onError(int position, String msg);

    }
}
