package com.selvotec.android.base.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the body over as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
