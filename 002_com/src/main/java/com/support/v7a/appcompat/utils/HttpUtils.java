package com.support.v7a.appcompat.utils;

import android.os.Handler;
import android.os.Looper;

import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.HttpHandler;
import com.support.v7a.appcompat.utils.http.RequestParams;
import com.support.v7a.appcompat.utils.http.ResponseInfo;
import com.support.v7a.appcompat.utils.http.callback.RequestCallBack;
import com.support.v7a.appcompat.utils.http.client.HttpRequest;
import com.support.v7a.appcompat.utils.http.util.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends form requests and downloads files on a background thread; the callback hears on the main
 * thread.
 */
public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final String BOUNDARY = "----HttpUtilsFormBoundary";
    private static final int BUFFER_SIZE = 8192;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mTimeout = 15000;
    private String mUserAgent;

    public HttpUtils configTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    public HttpUtils configUserAgent(String userAgent) {
        mUserAgent = userAgent;
        return this;
    }

    /**
     * Sends the params (POST: url-encoded, or multipart when they hold files; GET: in the query)
     * and gives back the answer's text.
     */
    public HttpHandler<String> send(final HttpRequest.HttpMethod method, final String url,
                                    final RequestParams params, final RequestCallBack<String> callBack) {
        final HttpHandler<String> handler = new HttpHandler<>();
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String target = url;
                    if (method == HttpRequest.HttpMethod.GET && params != null && !params.stringParams().isEmpty()) {
                        target = url + (url.contains("?") ? "&" : "?") + encode(params.stringParams());
                    }
                    connection = open(target);
                    if (method == HttpRequest.HttpMethod.POST) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        writeBody(connection, params, handler, callBack);
                    }
                    int status = connection.getResponseCode();
                    if (status >= 300) {
                        fail(handler, callBack, new HttpException(status, connection.getResponseMessage()));
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(connection.getInputStream(), out, connection.getContentLength(), handler, callBack, false);
                    succeed(handler, callBack, new ResponseInfo<>(status, out.toString("UTF-8")));
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        return handler;
    }

    /**
     * Saves url to the file target (its folders are made). autoResume asks only for the bytes the
     * file lacks; autoRename names the file as the server's Content-Disposition says.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>();
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                OutputStream out = null;
                try {
                    File file = new File(target);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    connection = open(url);
                    long existing = autoResume && file.exists() ? file.length() : 0;
                    if (existing > 0) {
                        connection.setRequestProperty("Range", "bytes=" + existing + "-");
                    }
                    int status = connection.getResponseCode();
                    if (status == 416 && existing > 0) {
                        succeed(handler, callBack, new ResponseInfo<>(status, file));
                        return;
                    }
                    if (status >= 300) {
                        fail(handler, callBack, new HttpException(status, connection.getResponseMessage()));
                        return;
                    }
                    boolean append = status == HttpURLConnection.HTTP_PARTIAL;
                    out = new FileOutputStream(file, append);
                    copy(connection.getInputStream(), out, connection.getContentLength(), handler, callBack, false);
                    out.close();
                    out = null;
                    if (autoRename) {
                        String name = fileName(connection.getHeaderField("Content-Disposition"));
                        if (name != null) {
                            File renamed = new File(file.getParentFile(), name);
                            if (file.renameTo(renamed)) {
                                file = renamed;
                            }
                        }
                    }
                    succeed(handler, callBack, new ResponseInfo<>(status, file));
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e));
                } finally {
                    IOUtils.closeQuietly(out);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        return handler;
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(mTimeout);
        connection.setReadTimeout(mTimeout);
        if (mUserAgent != null) {
            connection.setRequestProperty("User-Agent", mUserAgent);
        }
        return connection;
    }

    private static String fileName(String disposition) {
        if (disposition == null) {
            return null;
        }
        int index = disposition.indexOf("filename=");
        if (index < 0) {
            return null;
        }
        String name = disposition.substring(index + "filename=".length()).replace("\"", "").trim();
        return name.isEmpty() ? null : name;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private <T> void writeBody(HttpURLConnection connection, RequestParams params, HttpHandler<T> handler,
                               RequestCallBack<T> callBack) throws IOException {
        if (params == null) {
            return;
        }
        if (params.fileParams().isEmpty()) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(encode(params.stringParams()).getBytes("UTF-8"));
            out.close();
            return;
        }
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (Map.Entry<String, String> entry : params.stringParams().entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> entry : params.fileParams().entrySet()) {
            File file = entry.getValue();
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out, file.length(), handler, callBack, true);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private <T> void copy(InputStream in, OutputStream out, final long total, HttpHandler<T> handler,
                          final RequestCallBack<T> callBack, final boolean isUploading) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long current = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (handler.isCancelled()) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, read);
            current += read;
            final long done = current;
            if (callBack != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onLoading(total, done, isUploading);
                    }
                });
            }
        }
    }

    private <T> void start(final RequestCallBack<T> callBack) {
        if (callBack != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
    }

    private <T> void succeed(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null && !handler.isCancelled()) {
                    callBack.onSuccess(info);
                }
            }
        });
    }

    private <T> void fail(final HttpHandler<T> handler, final RequestCallBack<T> callBack, final HttpException error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                if (handler.isCancelled()) {
                    callBack.onCancelled();
                } else {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
