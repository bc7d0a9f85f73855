package com.selvotec.android.base.http;

import com.selvotec.android.base.api.ResponseData;

/**
 * The server's envelope: errorCode (0 is success) and msg come from ResponseData; ck echoes the
 * request key and timeout/consume/ip describe the server side of the call. Subclasses add content
 * and pageInfo.
 */
public class ResponseEntity extends ResponseData {
    public String ck;
    public String timeout;
    public String consume;
    public String ip;
}
