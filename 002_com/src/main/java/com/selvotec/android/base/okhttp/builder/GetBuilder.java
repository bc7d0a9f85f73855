package com.selvotec.android.base.okhttp.builder;

import android.net.Uri;

import com.selvotec.android.base.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * GET request; the params are added to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(uri.build().toString()).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return new RequestCall(builder.get().build());
    }
}
