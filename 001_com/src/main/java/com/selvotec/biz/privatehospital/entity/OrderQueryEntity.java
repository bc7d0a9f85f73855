package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether an order may still be paid; isTimeOut "1" once the time to pay has run out.
 */
public class OrderQueryEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isTimeOut;
    }
}
