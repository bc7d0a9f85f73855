package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The purchase order made for a phone-consultation intention.
 */
public class IntentionOrderCommitEntity extends ResponseEntity {

    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String purchaseOrderId;
    }
}
