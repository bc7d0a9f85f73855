package com.selvotec.android.base.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.selvotec.android.base.okhttp.builder.GetBuilder;
import com.selvotec.android.base.okhttp.builder.PostFormBuilder;
import com.selvotec.android.base.okhttp.callback.Callback;
import com.selvotec.android.base.okhttp.interceptor.SlowRequestInterceptor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The client behind the file uploads and downloads of OkHttpClientManager: builders for GET and
 * form POST, results on the main thread, cancellation by request tag.
 */
public class OkHttpUtils {

    private static OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new SlowRequestInterceptor()).build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public <T> void sendFailResult(final Callback<T> callback, final String message, final int code) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message, code);
                callback.onAfter();
            }
        });
    }

    public <T> void sendSuccessResult(final Callback<T> callback, final T result) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAllTag() {
        mOkHttpClient.dispatcher().cancelAll();
    }
}
