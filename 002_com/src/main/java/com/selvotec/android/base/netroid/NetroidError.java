package com.selvotec.android.base.netroid;

/**
 * Failure of a Netroid request.
 */
public class NetroidError extends Exception {

    public NetroidError(String message) {
        super(message);
    }

    public NetroidError(Throwable cause) {
        super(cause);
    }
}
