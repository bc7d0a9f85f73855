package com.selvotec.android.base.http;

import com.selvotec.android.base.api.ResponseData;

/**
 * Plain holder for the common fields of a response; errorCode and msg come from ResponseData.
 */
public class ResponseEntity extends ResponseData {
    public String ck;
    public String timeout;
    public String consume;
    public String ip;
}
