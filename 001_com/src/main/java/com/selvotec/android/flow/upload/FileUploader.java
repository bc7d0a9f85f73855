package com.selvotec.android.flow.upload;

import com.google.gson.Gson;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.http.HttpClientUtil;
import com.selvotec.libs.thread.MainLooper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Posts one file with form fields as a multipart request through the app's HTTP client, reports
 * the bytes sent, and parses the reply envelope into the given class; the callback runs on the
 * main thread. A reply whose errorCode is not 0 counts as a failure.
 */
public class FileUploader {

    private static final FileUploader INSTANCE = new FileUploader();

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    public <T extends ResponseEntity> void uploadFile(String url, Map<String, String> params, String filePath,
                                                      final UploadCallback<T> callback, final Class<T> clazz) {
        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RequestBody body = new ProgressBody(builder.build(), callback);
        Request request = new Request.Builder().url(url).post(body).build();
        HttpClientUtil.getInstance().getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadFail(Integer.MAX_VALUE, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int httpCode = response.code();
                final String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                MainLooper.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpCode != 200) {
                            callback.onUploadFail(httpCode, text);
                            return;
                        }
                        T result;
                        try {
                            result = new Gson().fromJson(text, clazz);
                        } catch (RuntimeException e) {
                            callback.onUploadFail(Integer.MAX_VALUE - 1, e.getMessage());
                            return;
                        }
                        if (result == null || result.errorCode != 0) {
                            callback.onUploadFail(result == null ? Integer.MAX_VALUE - 1 : result.errorCode,
                                    result == null ? "" : result.msg);
                        } else {
                            callback.onUploadSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Counts the bytes written to the network and tells the callback on the main thread.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadCallback<?> callback;

        ProgressBody(RequestBody delegate, UploadCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long left = total - written;
                    MainLooper.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUpdate(total, left, left <= 0);
                        }
                    });
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
