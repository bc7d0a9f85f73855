package com.selvotec.android.http;

import android.os.Handler;
import android.os.Looper;

import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.entity.ResponseContent;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SyncEntityHttpClient run off the main thread: asyncRequestEntity sends the request that is set
 * up and answers the callback on the main thread, with the content object on errorCode 0 and
 * through onErrorCallBack otherwise.
 */
public class HttpEntityClient extends SyncEntityHttpClient {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HTTPEntityResponseCallBack callBack;

    public void setCallBack(HTTPEntityResponseCallBack callBack) {
        this.callBack = callBack;
    }

    public void asyncRequestEntity() {
        final String serviceName = getServiceName();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> entity = syncEntity();
                ResponseContent content = getResponseContent();
                final int errorCode = content.getErrorCode();
                final String errMsg = content.getErrMsg();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (errorCode == 0) {
                            callBack.onHttpEntityCallback(serviceName, errorCode, errMsg, entity);
                        } else {
                            callBack.onErrorCallBack(serviceName, errorCode, errMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the request that is set up, off the main thread, and hands the reply text (the JSON
     * envelope) to callback.onResponse on the main thread; no network or a failed transport goes
     * to callback.onError as an I/O error.
     */
    public void asyncRequestEntity(final StringCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String text;
                String error = null;
                try {
                    text = getHttpResponseContent();
                    if (text == null || text.length() == 0) {
                        ResponseContent content = getResponseContent();
                        error = content != null ? content.getErrMsg() : "";
                    }
                } catch (Exception e) {
                    text = null;
                    error = String.valueOf(e.getMessage());
                }
                final String reply = text;
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message != null) {
                            callback.onError(message, com.selvotec.libs.http.HTTP.ERROR_CODE_IO_EXCEPTION);
                        } else {
                            callback.onResponse(reply);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        callBack = null;
    }
}
