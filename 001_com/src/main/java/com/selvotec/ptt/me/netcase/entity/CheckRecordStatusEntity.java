package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the call recording service is on for an order ("1").
 */
public class CheckRecordStatusEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isOpenTelRecordSwitch;
    }
}
