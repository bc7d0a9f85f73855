package com.selvotec.android.base.http;

import com.selvotec.android.base.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * One call of the HttpHelper stack, built with Builder: api name, form params, headers, files,
 * the class the reply is parsed into and how long (ms) its reply may be served from the cache
 * (-1: never). The id is the creation time in ns, so HttpHelper can drop requests that never got
 * an answer.
 */
public class BaseRequest {

    private static long sLastId;

    private final long id;
    private final String ck = UUID.randomUUID().toString();
    private final String api;
    private final HashMap<String, String> params;
    private final HashMap<String, String> headers;
    private final List<PostFormBuilder.FileInput> files;
    private final Class<? extends ResponseEntity> clazz;
    private final long cache = -1;

    private BaseRequest(Builder builder) {
        synchronized (BaseRequest.class) {
            sLastId = Math.max(System.nanoTime(), sLastId + 1);
            id = sLastId;
        }
        api = builder.api;
        params = builder.params;
        headers = builder.headers;
        files = builder.files;
        clazz = builder.clazz;
    }

    public long id() {
        return id;
    }

    public String ck() {
        return ck;
    }

    public String api() {
        return api;
    }

    public HashMap<String, String> params() {
        return params;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public List<PostFormBuilder.FileInput> getFiles() {
        return files;
    }

    public Class<? extends ResponseEntity> clazz() {
        return clazz;
    }

    public long cache() {
        return cache;
    }

    public static class Builder {
        private String api;
        private final HashMap<String, String> params = new HashMap<>();
        private final HashMap<String, String> headers = new HashMap<>();
        private final List<PostFormBuilder.FileInput> files = new ArrayList<>();
        private Class<? extends ResponseEntity> clazz;
        private RequestCallback callback;

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * Sends the file in the form field "content" with the given type, e.g. "image/*".
         */
        public Builder addFile(String type, File file) {
            files.add(new PostFormBuilder.FileInput("content", type, file));
            return this;
        }

        public Builder clazz(Class<? extends ResponseEntity> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder callback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public BaseRequest build() {
            return new BaseRequest(this);
        }

        /**
         * @return the request id that the callback gets back
         */
        public long request() {
            return HttpHelper.getInstance().post(build(), callback);
        }

        public long request(RequestCallback callback) {
            this.callback = callback;
            return request();
        }
    }
}
