/*
 * Owns the single OkHttpClient and sends APIRequests through it asynchronously. enqueue builds the
 * OkHttp request, starts the call and returns the request id at once; OkHttpRequestCallback later
 * turns the outcome into a code and message passed to the request's setResult, 0 with the body
 * text on success and an HTTP error code otherwise.
 */
package com.selvotec.libs.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;
import com.selvotec.libs.logs.LogUploader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClientUtil {

    private final OkHttpClient mOkHttpClient;

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000), used for the connect, read and write
     * timeouts.
     */
    private static final long TIME_OUT = 5 * 60 * 1000;

    private HttpClientUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        // Besides OkHttp's own connection retry, every call passes through RetryInterceptor,
        // resolves hosts through HttpDns and keeps cookies in LogCookieJar.
        builder.addInterceptor(new RetryInterceptor());
        builder.retryOnConnectionFailure(true);
        builder.dns(HttpDns.getHttpDns());
        builder.cookieJar(new LogCookieJar());
        this.mOkHttpClient = builder.build();
    }

    public static HttpClientUtil getInstance() {
        return Inner.instance;
    }

    /**
     * The client is built once, when getInstance first touches Inner; JVM class initialization
     * runs that only once, even across threads.
     */
    private static class Inner {
        private static final HttpClientUtil instance = new HttpClientUtil();
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        return this.mOkHttpClient;
    }

    /**
     * Base of the patient api, to which the api name is appended.
     */
    public String getBaseURL() {
        return HostManager.patientApi();
    }

    /**
     * Enqueue -- Then Request URL
     */
    public String enqueue(APIRequest apiRequest) {
        Request request = apiRequest.build();
        // The call is created through Okhttp3Injector.newCall around this client rather than
        // directly on it.
        Call call = Okhttp3Injector.newCall(mOkHttpClient, request);
        call.enqueue(new OkHttpRequestCallback());
        // The id is returned before any response arrives, so callers can match it with the
        // request's result later.
        return apiRequest.id;
    }

    private static class OkHttpRequestCallback implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            // Only calls tagged with an APIRequest report anything; every network failure maps to
            // ERROR_CODE_IO_EXCEPTION with the network message.
            final Request req = call.request();
            //请求失败
            if (req.tag() instanceof APIRequest) {
                final APIRequest baseReq = (APIRequest) req.tag();
                baseReq.setResult(HTTP.ERROR_CODE_IO_EXCEPTION, HTTP.ERROR_MSG_NET);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final Request req = call.request();
            if (!(req.tag() instanceof APIRequest)) {
                return;
            }

            final APIRequest baseReq = (APIRequest) req.tag();
            int statusCode = response.code();
            // Any status other than exactly 200, other 2xx codes included, is an error; the body
            // is closed so its connection is released.
            if (200 != statusCode) {
                //http status code is not 200
                String errorMsg = "接口 " + baseReq.api + " status code = " + statusCode;
                Logs.printResponseError(errorMsg);
                ResponseBody errorBody = response.body();
                if (null != errorBody) {
                    errorBody.close();
                }
                baseReq.setResult(HTTP.ERROR_CODE_STATUS_CODE_NOT_200, HTTP.ERROR_MSG_SERVER_OR_NET);
                return;
            }

            //获取字符流
            String responseMsg = null;
            try {
                ResponseBody body = response.body();
                if (null != body) {
                    // string() reads the whole body and closes it. An IllegalStateException is
                    // ignored and other exceptions are uploaded; either way responseMsg stays null
                    // and the empty-body error follows.
                    responseMsg = body.string();
                }
            } catch (IllegalStateException e) {
                //do nothing
            } catch (Exception e) {
                LogUploader.uploadException(e, "HttpHelper#onResponse()");
            }

            if (TextUtils.isEmpty(responseMsg)) {
                //Response body is empty
                baseReq.setResult(HTTP.ERROR_CODE_RESPONSE_BODY_EMPTY, HTTP.ERROR_MSG_SERVER_OR_NET);
                return;
            }

            // Code 0 marks success, and the raw body text goes out as the message for the callback
            // to parse.
            baseReq.setResult(0, responseMsg);
            return;
        }
    }
}
