/*
 * Retries an OkHttp call for up to three attempts and stops at the first successful response. On
 * the last attempt, an .mp3 request to one of the hosts n1 to n4 is redirected to
 * CDN_BACK_TO_SOURCE_HOST. I/O errors on earlier attempts are swallowed; only the last one is
 * thrown.
 */
package com.selvotec.patient.libs.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private static final String TAG = RetryInterceptor.class.getSimpleName();
    private static final String CDN_BACK_TO_SOURCE_HOST = "n8.media-cdn.example";
    private static final int MAX_RETRY_COUNT = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int retryCount = 0;
        while (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            // Only the third attempt switches host, so the first two attempts go to the original
            // server.
            if (retryCount == MAX_RETRY_COUNT) {
                if (isSoundGetRequest(request)) {
                    HttpUrl newUrl = request.url().newBuilder().host(CDN_BACK_TO_SOURCE_HOST).build();
                    request = request.newBuilder().url(newUrl).build();
                }
            }
            try {
                // A failed response is closed before the next attempt.
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(request);
            } catch (IOException e) {
                if (retryCount >= MAX_RETRY_COUNT) {
                    throw e;
                }
            }
            // An unsuccessful response leads to another attempt. After the third attempt it is
            // returned as is, so callers can still receive a non-2xx response.
            if (response != null && response.isSuccessful()) {
                break;
            }
        }
        return response;
    }

    private static boolean isSoundGetRequest(@NonNull Request request) {
        boolean ret = false;
        // Only the host and the last path segment are checked; the request method is not.
        if (request.url().host().matches("(n1|n2|n3|n4)\\.media-cdn\\.example")) {
            List<String> segments = request.url().pathSegments();
            if (segments != null && !segments.isEmpty()) {
                String fileName = segments.get(segments.size() - 1);
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".mp3")) {
                    ret = true;
                }
            }
        }
        return ret;
    }
}
