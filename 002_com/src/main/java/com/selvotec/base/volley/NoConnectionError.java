package com.selvotec.base.volley;

/**
 * Indicates that there was no connection detected while trying to send the request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    /**
     * Keeps the underlying cause of the failed connection attempt.
     */
    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
