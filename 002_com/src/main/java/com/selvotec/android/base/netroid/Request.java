package com.selvotec.android.base.netroid;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to url with its headers; prepare() runs just before it is sent.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final Map<String, String> mHeaders = new HashMap<>();

    public Request(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void prepare() {
    }
}
