/*
 * Adapts RequestCallbackV3 for uploads. It declares AttachmentResponse as the type to parse and
 * forwards success and failure to the upload hooks only when the request is a FileRequest. Results
 * for any other request type are silently dropped. onUploading is the progress hook, and
 * FileRequest passes this callback to its counting body.
 */
package com.selvotec.libs.uploader;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestCallbackV3;

public abstract class FileRequestCallback extends RequestCallbackV3<AttachmentResponse> {

    @NonNull
    @Override
    public Class<AttachmentResponse> getClazz() {
        return AttachmentResponse.class;
    }

    @Override
    public void onSuccess(@NonNull APIRequest request, @NonNull AttachmentResponse cls) {
        if (request instanceof FileRequest) {
            onUploadSuccess((FileRequest) request, cls);
        }
    }

    @Override
    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
        if (request instanceof FileRequest) {
            onUploadFailed((FileRequest) request, errorCode, errorMessage);
        }
    }

    public abstract void onUploadSuccess(@NonNull FileRequest request, @NonNull AttachmentResponse cls);

    public abstract void onUploadFailed(@NonNull FileRequest request, int errorCode, @Nullable String errorMessage);

    public abstract void onUploading(long uploaded, long total);
}
