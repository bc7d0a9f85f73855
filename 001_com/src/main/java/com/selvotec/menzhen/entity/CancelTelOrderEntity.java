package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of telorder_cancelOrderByUser: whether the phone clinic order was cancelled, and the
 * server's message when it was not.
 */
public class CancelTelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isSuccess;
        public String message;

        public boolean isSuccess() {
            return "1".equals(isSuccess);
        }
    }
}
