package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of creating a new consultation from a refunded one's case: the new order.
 */
public class RefundNetCreatePoolEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String purchaseOrderId;
        public String intentionId;
    }
}
