package com.support.v7a.appcompat.utils.http.callback;

import com.support.v7a.appcompat.utils.http.HttpException;
import com.support.v7a.appcompat.utils.http.ResponseInfo;

/**
 * Told on the main thread how a request of HttpUtils goes: onStart, onLoading while bytes move,
 * then onSuccess or onFailure (or onCancelled).
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
