package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to cancelling a famous-doctor order; isShowRefund "1" sends the user on to the refund
 * page.
 */
public class CancelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isShowRefund;
    }
}
