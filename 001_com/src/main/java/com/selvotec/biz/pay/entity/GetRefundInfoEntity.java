package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * patientorder_getRefundUrl: the page that shows an order's refund.
 */
public class GetRefundInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String refundUrl;
    }
}
