package com.support.v7a.appcompat.utils.http;

/**
 * A successful reply: its status, length and the result (text, or the downloaded file).
 */
public final class ResponseInfo<T> {
    public final int statusCode;
    public final long contentLength;
    public final T result;

    public ResponseInfo(int statusCode, long contentLength, T result) {
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.result = result;
    }
}
