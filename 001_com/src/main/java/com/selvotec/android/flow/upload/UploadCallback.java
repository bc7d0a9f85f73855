package com.selvotec.android.flow.upload;

/**
 * Told about one file upload: its progress, then either the parsed reply or the failure.
 */
public interface UploadCallback<T> {

    void onUploadSuccess(T result);

    void onUpdate(long totalSize, long leftSize, boolean done);

    void onUploadFail(int code, String msg);
}
