package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of ordering a phone consultation again: the new order.
 */
public class TelOrderAgainEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String intentionId;
    }
}
