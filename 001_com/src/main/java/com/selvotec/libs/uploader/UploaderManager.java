/*
 * Uploads a Task's file paths one at a time, in list order. uploadFile starts at index 0.
 * buildRequest sends a request for that one file, lets the Task add its own settings, and binds an
 * UploadRequestCallback to that index. On success the callback reports the result and then builds
 * the next index, or calls onEnd after the last one. On failure only onFailed runs: the chain
 * stops, later files are not sent and onEnd is never called. The manager is a lazily created
 * singleton that holds no state.
 */
package com.selvotec.libs.uploader;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;

/**
 * 负责附件上传相关工作，本质是网络请求
 */
public class UploaderManager {

    private UploaderManager() {

    }

    public static UploaderManager getInstance() {
        return Inner.instance;
    }

    /**
     * With an empty path list, mPaths.get(0) throws IndexOutOfBoundsException before any request
     * is sent.
     */
    public void uploadFile(@NonNull Task task) {
        task.buildRequest(0);
    }

    public static abstract class Task {

        /**
         * The list is kept by reference, not copied, so changing it mid-upload changes getCount
         * and the paths that later indices read.
         */
        private final ArrayList<String> mPaths;

        public Task(ArrayList<String> paths) {
            mPaths = paths;
        }

        public abstract void onBuildRequest(FileRequest.Builder requestBuilder);

        public abstract void onSuccess(int index, AttachmentResponse cls);

        public abstract void onFailed(int index);

        public abstract String getMimeType(File file);

        public abstract void onUploading(int index, int total, long uploaded, long totalSize);

        public abstract void onEnd();

        /**
         * default upload api
         */
        public String getUploadAPI() {
            // Subclasses override this to upload to a different API name.
            return "main_uploadAttach";
        }

        public final int getCount() {
            return mPaths.size();
        }

        public void buildRequest(int index) {
            FileRequest.Builder builder = new FileRequest.Builder();
            builder.api(getUploadAPI());
            File file = new File(mPaths.get(index));
            builder.putFile(file, getMimeType(file));
            // Runs after the API and file are set and just before sending, so the subclass sees
            // the builder in its final state.
            onBuildRequest(builder);
            builder.request(new UploadRequestCallback(this, index));
        }

    }

    private static class UploadRequestCallback extends FileRequestCallback {

        private final Task mTask;
        private final int mIndex;

        UploadRequestCallback(Task task, int index) {
            mTask = task;
            mIndex = index;
        }

        @Override
        public void onUploadSuccess(@NonNull FileRequest request, @NonNull AttachmentResponse cls) {
            mTask.onSuccess(mIndex, cls);
            // Example with a count of 3: success at index 0 or 1 starts the next file, and success
            // at index 2 calls onEnd.
            if (mIndex < mTask.getCount() - 1) {
                mTask.buildRequest(mIndex + 1);
            } else {
                mTask.onEnd();
            }
        }

        @Override
        public void onUploadFailed(@NonNull FileRequest request, int errorCode, @Nullable String errorMessage) {
            mTask.onFailed(mIndex);
        }

        @Override
        public void onUploading(long uploaded, long total) {
            // Adds the file index and the file count to the current request's progress, so callers
            // can show the overall position.
            mTask.onUploading(mIndex, mTask.getCount(), uploaded, total);
        }
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance call.
     */
    private static class Inner {
        private static final UploaderManager instance = new UploaderManager();
    }
}
