/*
 * A NetworkError subtype for no-connection failures; the optional cause goes to the superclass.
 */
package com.selvotec.android.base.volley;

/**
 *Description：没有网络
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
