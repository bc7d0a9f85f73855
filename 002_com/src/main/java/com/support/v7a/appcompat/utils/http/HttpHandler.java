package com.support.v7a.appcompat.utils.http;

/**
 * A running request of HttpUtils; cancel stops it and no result is given after that.
 */
public class HttpHandler<T> {

    private volatile boolean mCancelled;

    /**
     * @param mayInterruptIfRunning kept for the callers; the transfer stops at its next chunk
     */
    public void cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
