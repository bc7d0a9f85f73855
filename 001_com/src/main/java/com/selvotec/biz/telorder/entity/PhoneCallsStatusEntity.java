package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The service hotline: its number, what it offers and its working hours.
 */
public class PhoneCallsStatusEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String selvotecHotlineNum;
        public String selvotecHotlineContent;
        public String weekday;
    }
}
