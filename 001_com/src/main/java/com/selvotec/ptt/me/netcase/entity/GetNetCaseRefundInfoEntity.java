package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Refund details of a consultation order.
 */
public class GetNetCaseRefundInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
    }
}
