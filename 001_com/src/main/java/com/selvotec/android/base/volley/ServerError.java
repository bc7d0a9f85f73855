/*
 * A VolleyError subtype for server failures, optionally carrying the NetworkResponse received.
 */
package com.selvotec.android.base.volley;

/**
 *Description：服务器错误
 */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) { super(response); }

    public ServerError() { super(); }
}
