package com.selvotec.android.base.okhttp.builder;

import com.selvotec.android.base.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every request of OkHttpUtils carries: url, tag (for cancelTag), headers and form params.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (T) this;
    }

    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    public abstract RequestCall build();
}
