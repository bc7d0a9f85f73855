package com.selvotec.android.base.okhttp.callback;

import com.google.gson.Gson;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.http.HTTP;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the body over as text. A failure that carries the server's own error code (a reply
 * whose errorCode is not 0) is handed to onResponse as that reply, so whoever parses replies gets
 * the server's code and message; a failure of the transport goes to onError.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void onError(String message, int errorCode) {
        if (HTTP.isNetError(errorCode) || HTTP.isServerError(errorCode)) {
            super.onError(message, errorCode);
        } else {
            ResponseData reply = new ResponseData();
            reply.errorCode = errorCode;
            reply.msg = message;
            onResponse(new Gson().toJson(reply));
        }
    }
}
