/*
 * Holds one call to the backend: api path, query values, form values, headers and the callback.
 * The constructor fills default query, form and header entries, then lays the caller's maps over
 * them. build() signs when SignatureManager says so, then makes an OkHttp POST tagged with this
 * object, and the client callback reads that tag and reports back through setResult.
 */
package com.selvotec.libs.http;

import android.os.Build;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.entity.User;
import com.selvotec.android.base.app.AppConfig;
import com.selvotec.libs.utils.Installation;
import com.selvotec.libs.utils.Str;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 基本的请求对象
 */
public class APIRequest {
    /**
     * 唯一请求标记
     */
    public final String id;
    /**
     * API 链接
     */
    public final String api;
    /**
     * Get请求的连接参数
     */
    public final Map<String, String> gets;
    /**
     * POST请求的参数
     */
    public final Map<String, String> params;
    /**
     * HTTP请求头
     */
    public final Map<String, String> headers;
    /**
     * mobileapi还是patientapi
     */
    public final boolean mobileApi;
    /**
     * 响应接口
     */
    protected final RequestCallbackV3 response;

    /**
     * Id,api,getData,postData,Headers
     */
    public APIRequest(String api, Map<String, String> postData, Map<String, String> getData, Map<String, String> headers, boolean mobileApi, RequestCallbackV3 response) {
        this.api = api;
        // A random UUID makes each id distinct; the id is also sent as the ck query value and
        // returned by HttpClientUtil.enqueue.
        this.id = "ap662-" + UUID.randomUUID().toString();
        this.gets = new HashMap<>();
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        this.mobileApi = mobileApi;
        this.response = response;

        this.gets.put("ck", this.id);
        this.params.put("api", "1.2");
        // Device, network and user fields are read here, when the request object is created, not
        // when it is sent.
        this.params.put("deviceToken", Installation.id(SelvotecApplication.getAppContext()));
        this.params.put("m", Build.MODEL);
        this.params.put("os", "android");
        this.params.put("sv", Build.VERSION.RELEASE);
        this.params.put("app", "p");
        this.params.put("v", "6.6.2");
        this.params.put("s", AppConfig.getChannelTag());
        this.params.put("n", AppConfig.getNetworkType());
        this.params.put("p", AppConfig.getCellularType());
        this.params.put("di", AppConfig.getDeviceIMEI());
        this.params.put("userId", "" + User.newInstance().getUserId());
        this.params.put("currentUserId", "" + User.newInstance().getUserId());
        this.params.put("_t", User.newInstance().getCertificateToken());
        this.headers.put("User-Agent", "client_agent/1.0");

        // Caller maps are applied last, so a caller key such as api or ck replaces the default;
        // all three maps must be non-null, since putAll throws on null.
        this.gets.putAll(getData);
        this.params.putAll(postData);
        this.headers.putAll(headers);
    }

    /**
     * A patient api request (FileRequest's form).
     */
    public APIRequest(String api, Map<String, String> postData, Map<String, String> getData, Map<String, String> headers, RequestCallbackV3 response) {
        // Same as the full constructor with mobileApi false, so the URL uses the patient api base.
        this(api, postData, getData, headers, false, response);
    }

    /**
     * 返回真实Url
     *
     * @return URL
     */
    protected final String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        // The base comes from HostManager at build time; intention_clearBadge takes
        // forceHttpScheme, everything else the patient base. Example: mobileApi false, api x, gets
        // holding only ck=ID gives the patient base followed by x?ck=ID.
        if (mobileApi) {
            urlBuilder.append(HostManager.mobileApi());
        } else if ("intention_clearBadge".equals(api)) {
            urlBuilder.append(HostManager.forceHttpScheme());
        } else {
            urlBuilder.append(HostManager.patientApi());
        }
        urlBuilder.append(api);

        if (false == gets.isEmpty()) {
            urlBuilder.append("?");
            // Values are appended as they are, in HashMap order rather than insertion order.
            for (Map.Entry<String, String> entry : gets.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the trailing & left by the loop.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        return urlBuilder.toString();
    }

    /**
     * Post Body
     *
     * @return RequestBody
     */
    protected RequestBody buildBody() {
        // Every form entry is sent; one whose value Str.isEmpty reports empty goes as an empty
        // string.
        FormBody.Builder bodybuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (Str.isEmpty(entry.getValue())) {
                bodybuilder.add(entry.getKey(), "");
            } else {
                bodybuilder.add(entry.getKey(), entry.getValue());
            }
        }
        return bodybuilder.build();
    }

    protected final Request build() {
        // The signature is computed over gets and params before it is put into params, so it does
        // not cover itself; since params now holds it, the body built below includes it.
        if (SignatureManager.isUsingSignature()) {
            String sign = SignatureManager.signature(gets, params);
            params.put("_hdfSignature", sign);
        }

        Request.Builder requestBuilder = new Request.Builder();
        // The tag lets the callbacks in HttpClientUtil find this request again.
        requestBuilder.tag(this);

        String url = buildUrl();
        requestBuilder.url(url);

        //headers
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        //POST 请求
        RequestBody body = buildBody();
        // Every request is sent as a form POST; gets reach the server only through the URL.
        requestBuilder.post(body);
        return requestBuilder.build();
    }

    protected void setResult(int code, String msg) {
        // Without a callback the result is dropped. Called from HttpClientUtil, this runs on
        // OkHttp's callback thread, not the main thread.
        if (null != this.response) {
            this.response.setResult(this, code, msg);
        }
    }
}
