/*
 * Tries a request at most three times. An IOException on the first two attempts is retried and
 * rethrown on the third, and a response without a 2xx status is retried. On the third attempt,
 * .mp3 requests to the n1 to n4 media hosts are sent to a different host. For example, an
 * IOException, then a 500, then the rewritten attempt's response, whatever its status.
 */
package com.selvotec.libs.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加一个重试拦截器
 */

public class RetryInterceptor implements Interceptor {
    private static final String CDN_BACK_TO_SOURCE_HOST = "n8.media.example";


    private static final String TAG = RetryInterceptor.class.getSimpleName();

    /**
     * Counts total attempts, including the first, not retries after it.
     */
    private static final int MAX_RETRY_COUNT = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = null;
        int retryCount = 0;
        do {
            ++retryCount;
            // The rewrite happens once, at the third attempt. It changes only the host and keeps
            // the path, query, method and headers.
            if (retryCount == MAX_RETRY_COUNT && isSoundGetRequest(request)) {//已经重试两次了，第三次改成最后不做缓存的服务器请求
                HttpUrl url = request.url().newBuilder()
                        .host(CDN_BACK_TO_SOURCE_HOST)
                        .build();
                request = request.newBuilder().url(url).build();
            }
            try {
                // The previous unsuccessful response is closed before the next attempt, so only
                // the returned response stays open.
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(request);
            } catch (IOException e) {
                if (retryCount < MAX_RETRY_COUNT) {
                    continue;
                }
                throw e;
            }

            // An unsuccessful response is retried, but the last attempt's unsuccessful response is
            // returned as it is, and earlier ones are closed before the next attempt.
            if (response != null && response.isSuccessful()) {
                break;
            }

        } while (retryCount < MAX_RETRY_COUNT);

        return response;
    }

    /**
     * CDN获取，重试三次，在第三次，改为原始的服务器请求
     *
     * @param request 请求
     * @return true，是声音获取的请求
     */
    private static boolean isSoundGetRequest(@NonNull Request request) {
        // matches requires the whole host to match, so n2.media.example passes and
        // n5.media.example fails. The .mp3 test is case-sensitive, and the HTTP method is not
        // checked.
        if (request.url().host().matches("(n1|n2|n3|n4)\\.media\\.example")) {
            List<String> segments = request.url().pathSegments();
            if (segments != null && !segments.isEmpty()) {
                String lastSegment = segments.get(segments.size() - 1);
                if (!TextUtils.isEmpty(lastSegment) && lastSegment.endsWith(".mp3")) {
                    return true;
                }
            }
        }
        return false;
    }
}
