package com.selvotec.android.base.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Result handler of a RequestCall: parseNetworkResponse runs on the OkHttp thread, the other
 * methods on the main thread. A failure arrives as onError(message, code), which by default hands
 * on to onError(call, exception, code).
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws IOException;

    public void onError(String message, int errorCode) {
        onError(null, new Exception(message), errorCode);
    }

    public void onError(Call call, Exception e, int errorCode) {
    }

    public abstract void onResponse(T response);
}
