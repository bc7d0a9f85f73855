package com.selvotec.libs.uploader;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Uploads a number of files one after another, each as an UploaderRequest that OnBuilder fills in
 * by its index; the next starts when the one before it has succeeded, and a failure ends the run.
 */
public class MultiFileUploader {

    private final int mCount;
    private OnBuilder mOnBuilder;
    private OnCallback mOnCallback;

    public MultiFileUploader(int count) {
        mCount = count;
    }

    public void builder(OnBuilder onBuilder) {
        mOnBuilder = onBuilder;
    }

    public void callback(OnCallback onCallback) {
        mOnCallback = onCallback;
    }

    public void start() {
        if (mCount > 0) {
            upload(0);
        } else {
            mOnCallback.onUploadCompleted();
        }
    }

    private void upload(final int index) {
        UploaderRequest.Builder builder = new UploaderRequest.Builder();
        mOnBuilder.onBuilder(index, builder);
        builder.request(new FileRequestCallback() {
            @Override
            public void onUploadSuccess(@NonNull FileRequest request, @NonNull AttachmentResponse cls) {
                mOnCallback.onUploadSuccess(index, (UploaderRequest) request, cls);
                if (index < mCount - 1) {
                    upload(index + 1);
                } else {
                    mOnCallback.onUploadCompleted();
                }
            }

            @Override
            public void onUploadFailed(@NonNull FileRequest request, int errorCode, @Nullable String errorMessage) {
                mOnCallback.onUploadFailed(index, (UploaderRequest) request, errorCode, errorMessage);
            }

            @Override
            public void onUploading(long uploaded, long total) {
                mOnCallback.onUploading(index, mCount, uploaded, total);
            }
        });
    }

    public interface OnBuilder {
        void onBuilder(int index, UploaderRequest.Builder builder);
    }

    public interface OnCallback {
        void onUploading(int index, int count, long current, long contentLength);

        void onUploadSuccess(int index, @NonNull UploaderRequest uploaderRequest, @NonNull AttachmentResponse attachmentResponse);

        void onUploadCompleted();

        void onUploadFailed(int index, @NonNull UploaderRequest uploaderRequest, int errorCode, @Nullable String badResponse);
    }
}
