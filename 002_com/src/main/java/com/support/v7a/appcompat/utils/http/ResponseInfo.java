package com.support.v7a.appcompat.utils.http;

/**
 * A finished request's answer: the HTTP status and the result (the body text or the file).
 */
public final class ResponseInfo<T> {

    public final int statusCode;
    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
