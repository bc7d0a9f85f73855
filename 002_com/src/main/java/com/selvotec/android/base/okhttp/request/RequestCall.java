package com.selvotec.android.base.okhttp.request;

import com.selvotec.android.base.okhttp.OkHttpUtils;
import com.selvotec.android.base.okhttp.callback.Callback;
import com.selvotec.libs.http.HTTP;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request with its own timeouts (0 keeps the client's); execute sends it and answers
 * the callback on the main thread, a failure with the transport codes of com.selvotec.libs.http.HTTP.
 */
public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public Call buildCall() {
        OkHttpClient.Builder client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();
        if (connTimeOut > 0) {
            client.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            client.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            client.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return client.build().newCall(request);
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
            }
        });
        buildCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.sendFailResult(callback, e.getMessage(), HTTP.ERROR_CODE_IO_EXCEPTION);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    utils.sendFailResult(callback, "Canceled!", HTTP.ERROR_CODE_IO_EXCEPTION);
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    utils.sendFailResult(callback, "request failed , reponse's code is : " + response.code(),
                            HTTP.ERROR_CODE_STATUS_CODE_NOT_200);
                    response.close();
                    return;
                }
                try {
                    T result = callback.parseNetworkResponse(response);
                    utils.sendSuccessResult(callback, result);
                } catch (Exception e) {
                    utils.sendFailResult(callback, e.getMessage(), HTTP.ERROR_CODE_IO_EXCEPTION);
                } finally {
                    response.close();
                }
            }
        });
    }
}
