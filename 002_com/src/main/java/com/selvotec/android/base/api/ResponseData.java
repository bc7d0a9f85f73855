/*
 * Plain holder pairing a numeric error code with a message.
 */
package com.selvotec.android.base.api;

public class ResponseData {
	public int errorCode;
    public String msg;
}
