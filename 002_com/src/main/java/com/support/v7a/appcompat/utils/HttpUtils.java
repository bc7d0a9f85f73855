package com.support.v7a.appcompat.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.RequestParams;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;
import com.support.v7a.appcompat.utils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Requests (form or multipart POST, GET) and file downloads, each answered on the main thread
 * through a RequestCallBack; the returned HttpHandler cancels it.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private long timeout = 15 * 1000;
    private String userAgent;

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpUtils configUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    private OkHttpClient client() {
        return CLIENT.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }

    private Request.Builder builder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        return builder;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        Request request;
        if (method == HttpRequest.HttpMethod.GET) {
            HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (String[] param : params.bodyParams) {
                    httpUrl.addQueryParameter(param[0], param[1]);
                }
            }
            request = builder(httpUrl.build().toString()).get().build();
        } else {
            request = builder(url).method(method.name(), progressBody(body(params), callBack)).build();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Call call = client().newCall(request);
        handler.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    String text = response.body().string();
                    succeed(callBack, new ResponseInfo<T>(response.code(), text.length(), (T) text));
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    private static RequestBody body(RequestParams params) {
        if (params == null || params.fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (String[] param : params.bodyParams) {
                    form.add(param[0], param[1]);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params.bodyParams) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (RequestParams.FileParam file : params.fileParams) {
            multipart.addFormDataPart(file.name, file.file.getName(),
                    RequestBody.create(MediaType.parse(file.mimeType), file.file));
        }
        return multipart.build();
    }

    /**
     * Reports the bytes sent through onLoading(total, sent, true).
     */
    private static RequestBody progressBody(final RequestBody body, final RequestCallBack<?> callBack) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long sent;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        sent += byteCount;
                        final long current = sent;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, current, true);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    /**
     * Downloads url to target. autoResume goes on after what target already holds; autoRename
     * stores the file under the name the server gives, in target's folder.
     */
    public HttpHandler<File> download(String url, final String target, final boolean autoResume,
            final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>();
        final File targetFile = new File(target);
        Request.Builder builder = builder(url);
        final long existing = autoResume && targetFile.exists() ? targetFile.length() : 0;
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Call call = client().newCall(builder.get().build());
        handler.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, new HttpException(response.code(), response.message()), response.message());
                        return;
                    }
                    boolean append = response.code() == 206;
                    long current = append ? existing : 0;
                    long length = response.body().contentLength();
                    final long total = length < 0 ? -1 : current + length;
                    File parent = targetFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(targetFile, append);
                    try {
                        byte[] buffer = new byte[8 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long done = current;
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    File result = targetFile;
                    String disposition = response.header("Content-Disposition");
                    if (autoRename && disposition != null) {
                        Matcher matcher = FILE_NAME.matcher(disposition);
                        if (matcher.find()) {
                            String name = new File(matcher.group(1)).getName();
                            File renamed = new File(targetFile.getParentFile(), name);
                            if (!".".equals(name) && !"..".equals(name) && targetFile.renameTo(renamed)) {
                                result = renamed;
                            }
                        }
                    }
                    succeed(callBack, new ResponseInfo<File>(response.code(), current, result));
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static <T> void fail(final HttpHandler<T> handler, final RequestCallBack<T> callBack,
            final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler.isCancelled()) {
                    callBack.onCancelled();
                } else {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }
}
