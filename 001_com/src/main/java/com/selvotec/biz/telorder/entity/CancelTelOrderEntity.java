package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to cancelling a phone consultation: whether it was cancelled, the server's message
 * when it was not, and the refund page to open when it was.
 */
public class CancelTelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        private String isSuccess;
        public String message;
        public String refundUrl;

        public boolean isSuccess() {
            return "1".equals(isSuccess);
        }
    }
}
