package com.selvotec.android.base.okhttp.builder;

import com.selvotec.android.base.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of the params as a form, or as a multipart body once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<FileInput> files = new ArrayList<>();

    /**
     * One file part: form field name, content type (e.g. "image/*") and the file.
     */
    public static class FileInput {
        public String key;
        public String type;
        public File file;

        public FileInput(String key, String type, File file) {
            this.key = key;
            this.type = type;
            this.file = file;
        }
    }

    public PostFormBuilder addFile(String name, String type, File file) {
        files.add(new FileInput(name, type, file));
        return this;
    }

    public PostFormBuilder addFiles(List<FileInput> fileInputs) {
        if (fileInputs != null) {
            files.addAll(fileInputs);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (FileInput input : files) {
                multipart.addFormDataPart(input.key, input.file.getName(),
                        RequestBody.create(MediaType.parse(input.type), input.file));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return new RequestCall(builder.post(body).build());
    }
}
