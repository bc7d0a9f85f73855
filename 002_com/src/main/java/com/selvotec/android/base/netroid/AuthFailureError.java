package com.selvotec.android.base.netroid;

/**
 * The server refused the request's credentials.
 */
public class AuthFailureError extends NetroidError {

    public AuthFailureError(String message) {
        super(message);
    }
}
