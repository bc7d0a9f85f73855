package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of sending an urge: any content means it was posted in the flow.
 */
public class UrgeReplyResponseEntity extends ResponseEntity {
    public Object content;
}
