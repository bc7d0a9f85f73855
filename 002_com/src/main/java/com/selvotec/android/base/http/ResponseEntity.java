package com.selvotec.android.base.http;

/**
 * The server's envelope: errorCode 0 is success, msg the server's text; ck echoes the request key
 * and timeout/consume/ip describe the server side of the call. Subclasses add content and pageInfo.
 */
public class ResponseEntity {
    public int errorCode;
    public String msg;
    public String ck;
    public String timeout;
    public String consume;
    public String ip;
}
