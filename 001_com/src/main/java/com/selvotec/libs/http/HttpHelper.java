/*
 * Sends an APIRequest as a form POST through OkHttp and hands the outcome back to that same
 * request. enqueue builds the URL from the base URL, the api path, the request id as ck and the
 * gets entries, then copies the headers and fills the form body with the public params followed by
 * the request params. The okhttp Request is tagged with the APIRequest and this object is the
 * callback, so onFailure and onResponse read the tag to find which request to answer. Each path
 * ends in one setResult call: an error code with a user-facing message, or 0 with the raw response
 * text.
 */
package com.selvotec.libs.http;

import android.text.TextUtils;

import com.ixnodor.agent.app.mobile.okhttp3.Okhttp3Injector;
import com.selvotec.android.base.http.OkHttpNetworker;
import com.selvotec.libs.logs.LogUploader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class HttpHelper implements Callback {
    private final static String TAG = HttpHelper.class.getSimpleName();

    protected String enqueue(APIRequest request) {
        StringBuilder urlSb = new StringBuilder();
        // ck always comes first so every gets entry can be prefixed with "&"; e.g. api
        // "user/info", id "7" and gets {a=1} give base + "user/info?ck=7&a=1".
        urlSb.append(HttpClientUtil.getInstance().getBaseURL())
                .append(request.api)
                .append("?ck=").append(request.id);
        if (request.gets != null && !request.gets.isEmpty()) {
            for (Map.Entry<String, String> item : request.gets.entrySet()) {
                urlSb.append("&")
                        .append(item.getKey())
                        .append("=")
                        .append(item.getValue());
            }
        }
        String url = urlSb.toString();

        Request.Builder requestBuilder = new Request.Builder();
        // Without this tag both callbacks would find no APIRequest and report nothing.
        requestBuilder.tag(request);
        requestBuilder.url(url);

        // headers
        if (request.headers != null) {
            for (Map.Entry<String, String> item : request.headers.entrySet()) {
                requestBuilder.addHeader(item.getKey(), item.getValue());
            }
        }

        // parmas to RequestBody
        HashMap<String, String> params = new HashMap<>();
        // Public params go in first and request.params are added over them, so a request param
        // with the same key replaces the public one; request.params must not be null, since putAll
        // on null throws.
        OkHttpNetworker.addPublicParams(params);
        params.putAll(request.params);
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            // A null value is sent as an empty field so it never reaches FormBody.Builder.add.
            value = (value == null) ? "" : value;
            formBuilder.add(key, value);
        }
        RequestBody requestBody = formBuilder.build();

        // enqueue
        requestBuilder.post(requestBody);
        okhttp3.Request okhttp3Request = requestBuilder.build();
        Call call = Okhttp3Injector.newCall(HttpClientUtil.getInstance().getHttpClient(), okhttp3Request);
        // The call runs asynchronously, so the id below is returned before any result exists; the
        // outcome arrives later through setResult.
        call.enqueue(this);

        return request.id;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Request request = call.request();
        // A call whose tag is not an APIRequest gets no result at all.
        if (request.tag() instanceof APIRequest) {
            APIRequest baseRequest = (APIRequest) request.tag();
            baseRequest.setResult(HTTP.ERROR_CODE_IO_EXCEPTION,
                    "抱歉，好像网络出问题了，请检查您的网络设置");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Request request = call.request();
        if (request.tag() instanceof APIRequest) {
            APIRequest baseRequest = (APIRequest) request.tag();
            // Only status 200 counts as success; any other code, other 2xx included, closes the
            // response and reports an error.
            if (response.code() != 200) {
                response.close();
                baseRequest.setResult(HTTP.ERROR_CODE_STATUS_CODE_NOT_200,
                        "抱歉，可能系统出现异常或网络质量不好");
                return;
            } else {
                String resultJson = null;
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body and closes it.
                        resultJson = responseBody.string();
                    }
                } catch (IllegalStateException ignored) {
                } catch (Exception ex) {
                    LogUploader.uploadException(ex, "HttpHelper#onResponse()");
                }

                if (TextUtils.isEmpty(resultJson)) { // body为空，可能系统出现异常或网络质量不好
                    baseRequest.setResult(HTTP.ERROR_CODE_RESPONSE_BODY_EMPTY,
                            "抱歉，可能系统出现异常或网络质量不好");
                } else {
                    // Code 0 marks success, and the raw body text takes the place of the message.
                    baseRequest.setResult(0, resultJson);
                }
            }
        }

    }
}
