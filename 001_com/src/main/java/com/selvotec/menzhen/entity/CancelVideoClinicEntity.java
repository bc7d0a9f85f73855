package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of onlineregistration_cancelOrder: whether the video clinic order was cancelled ("1").
 */
public class CancelVideoClinicEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
    }
}
