package com.support.v7a.appcompat.utils.http.callback;

import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.ResponseInfo;

/**
 * Callbacks of HttpUtils, on the main thread: onStart, onLoading while data goes or comes,
 * then onSuccess, onFailure or onCancelled.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
