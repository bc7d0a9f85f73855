/*
 * Builds and sends a multipart form upload. The Builder collects files with their media types, and
 * request() wraps them, the callback and the builder's maps in a FileRequest that is queued
 * through HttpClientUtil. buildBody() puts the shared public parameters and the request's own
 * params in as plain form parts, then adds one part per file. The finished body is wrapped in a
 * CountingRequestBody. That wrapper gets the callback only when it is a FileRequestCallback, which
 * is how upload progress can reach onUploading.
 */
package com.selvotec.libs.uploader;

import android.support.annotation.NonNull;

import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.HttpClientUtil;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传请求
 */
public class FileRequest extends APIRequest {

    /**
     * Maps each file to its media type string. A HashMap has no fixed iteration order, so the
     * order of file parts in the body is not fixed.
     */
    public final HashMap<File, String> files;

    public FileRequest(String api, HashMap<String, String> params, HashMap<String, String> publicParams, HashMap<String, String> get, HashMap<File, String> files, RequestCallbackV3 callback) {
        super(api, params, publicParams, get, callback);
        this.files = files;
    }

    protected RequestBody buildBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Public params are written first and params are added after them with putAll, so a
        // request param with the same name as a public one replaces it.
        HashMap<String, String> formMaps = new HashMap<>();
        OkHttpNetworker.addPublicParams(formMaps);
        formMaps.putAll(params);

        for (Map.Entry<String, String> stringStringStringEntry : formMaps.entrySet()) {
            Map.Entry entry = (Map.Entry) stringStringStringEntry;
            String name = (String) entry.getKey();
            // Each field becomes its own part with an explicit Content-Disposition header and a
            // body that has no media type.
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + name + "\""), RequestBody.create(null, (String) entry.getValue()));
        }

        // 添加文件到请求,key都是content
        for (Map.Entry<File, String> stringStringStringEntry : files.entrySet()) {
            Map.Entry entry = (Map.Entry) stringStringStringEntry;
            // If the type string cannot be parsed, MediaType.parse gives null and the file part is
            // sent without a content type.
            RequestBody fileBody = RequestBody.create(MediaType.parse((String) entry.getValue()), (File) entry.getKey());
            // Only File.getName() is sent as the file name, never the full path.
            builder.addFormDataPart("content", ((File) entry.getKey()).getName(), fileBody);
        }
        MultipartBody body = builder.build();
        // When the response is not a FileRequestCallback, the counting body is built with null, so
        // no progress is reported.
        return response instanceof FileRequestCallback ? new CountingRequestBody(body, (FileRequestCallback) response) : new CountingRequestBody(body, null);
    }

    public static class Builder extends RequestBuilder {

        protected final HashMap<File, String> files = new HashMap<>();

        /**
         * Putting the same File again keeps only the last media type.
         */
        public void putFile(@NonNull File file, @NonNull String mediaType) {
            files.put(file, mediaType);
        }

        /**
         * 发送到服务器端
         */
        public String request(FileRequestCallback callback) {
            FileRequest request = new FileRequest(api, params, gets, headers, files, callback);
            return HttpClientUtil.getInstance().enqueue(request);
        }
    }
}
