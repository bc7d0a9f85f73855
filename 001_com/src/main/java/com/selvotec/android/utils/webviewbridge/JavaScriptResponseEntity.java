/*
 * Plain holder of an error code and a message, both strings.
 */
package com.selvotec.android.utils.webviewbridge;

public class JavaScriptResponseEntity {
    public String errorCode;
    public String msg;
}
