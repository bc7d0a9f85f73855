/*
 * Collects an API path, form parameters, query parameters, headers, a host flag and an optional
 * loading message through chained calls. request() wraps these into an APIRequest, attaches the
 * activity reference to the callback, may show a loading dialog, and returns the id from
 * HttpClientUtil's enqueue.
 */
package com.selvotec.libs.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.utils.Str;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Http 请求参数构建工具类
 * <p>
 * 调用该工具类，从 API, PARAM, GET, HEADER, LOADING-MSG 等方面去构造 APIRequest 并发起请求。
 */
public class RequestBuilder {

    final protected HashMap<String, String> params = new HashMap<>();
    final protected HashMap<String, String> headers = new HashMap<>();
    final protected HashMap<String, String> gets = new HashMap<>();
    @Nullable
    private final SoftReference<FragmentActivity> mRef;
    protected String api;
    protected boolean mobileApi;
    private String message;

    public RequestBuilder() {
        this(null);
    }

    public RequestBuilder(FragmentActivity activity) {
        if (activity == null) {
            mRef = null;
        } else {
            mRef = new SoftReference<>(activity);
        }
    }

    /**
     * The dialog only appears if this message is non-empty and the activity is still referenced
     * when request() runs.
     */
    public RequestBuilder withLoading(String message) {
        this.message = message;
        return this;
    }

    public RequestBuilder api(String api) {
        this.api = api;
        return this;
    }

    /**
     * Putting the same key again replaces the earlier value. The same holds for get and header.
     */
    public RequestBuilder put(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    public RequestBuilder get(String key, String value) {
        this.gets.put(key, value);
        return this;
    }

    public RequestBuilder header(@NonNull String key, @NonNull String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * 调用 mobile-api 域名
     */
    public RequestBuilder mobileApi(boolean mobileApi) {
        this.mobileApi = mobileApi;
        return this;
    }

    public String request(RequestCallbackV3 callback) {
        //set callback prop.
        callback.mRef = mRef;

        //new request.
        APIRequest request = new APIRequest(api, params, gets, headers, mobileApi, callback);

        // show loading if necessary.
        if (Str.notEmpty(message) && mRef != null && mRef.get() != null) {
            LoadingDialog.getInstance().show(mRef.get(), message);
            callback.hasLoading = true;
        }
        //return rID.
        return HttpClientUtil.getInstance().enqueue(request);
    }
}
