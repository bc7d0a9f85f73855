package com.selvotec.android.base.http;

/**
 * Plain holder for the common fields of a response.
 */
public class ResponseEntity {
    public int errorCode;
    public String ck;
    public String timeout;
    public String consume;
    public String ip;
    public String msg;
}
