package com.support.v7a.appcompat.utils.http;

import okhttp3.Call;

/**
 * A running request of HttpUtils; cancel stops it and its callback gets onCancelled.
 */
public class HttpHandler<T> {

    private volatile boolean cancelled;
    private volatile Call call;

    public void setCall(Call call) {
        this.call = call;
        if (cancelled) {
            call.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /**
     * Stops the request, as cancel(true) does.
     */
    public void stop() {
        cancel(true);
    }
}
