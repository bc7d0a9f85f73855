package com.selvotec.android.base.http;

/**
 * Kinds of the transport error codes that a failed request carries instead of a server code.
 */
public final class HTTP {

    public static boolean isNetError(int errorCode) {
        return errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_IO_EXCEPTION;
    }

    public static boolean isServerError(int errorCode) {
        return errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_STATUS_CODE_NOT_200
                || errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_RESPONSE_BODY_EMPTY
                || errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_JSON_ERROR
                || errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_JSON_SYNTAX_ERROR
                || errorCode == com.selvotec.libs.http.HTTP.ERROR_CODE_ENTITY_EMPTY;
    }
}
