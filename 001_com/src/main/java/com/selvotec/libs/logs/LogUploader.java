package com.selvotec.libs.logs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Sends client logs to the backend: messages and caught exceptions as client logs
 * (main_addClientLog), picture upload timings as attachment logs (intention_uploadAttachLog).
 * The answer is not waited for; a failed send is only written to the Android log.
 */
public class LogUploader {

    private static final String TAG = "LogUploader";

    public static void uploadMessage(String message) {
        new RequestBuilder().api("main_addClientLog").put("logData", message).request(new IgnoredAnswer());
    }

    public static void uploadException(Throwable throwable, String where) {
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        uploadMessage(where + ": " + stack);
    }

    public static void uploadImageUploadLog(RequestFragmentUploadEntity entity) {
        new RequestBuilder().api("intention_uploadAttachLog")
                .put("cnet", entity.cnet)
                .put("upload_starttime", entity.upload_starttime)
                .put("status", entity.status)
                .put("upload_endtime", entity.upload_endtime)
                .put("file_size", entity.file_size)
                .request(new IgnoredAnswer());
    }

    private static class IgnoredAnswer extends RequestCallbackV3<ResponseEntity> {
        @Override
        public Class<ResponseEntity> getClazz() {
            return ResponseEntity.class;
        }

        @Override
        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
            Log.w(TAG, "log not sent: " + errorCode + " " + errorMessage);
        }

        @Override
        public void onSuccess(@NonNull APIRequest request, @NonNull ResponseEntity entity) {
        }
    }
}
