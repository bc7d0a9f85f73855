package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * telorder_isquicktelservicetime: whether the quick phone service is in service time now
 * (isServiceTime "1"), when a doctor is expected to call, and the doctor and product that take
 * the order.
 */
public class FreeTimeEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String doctorId;
        public String spaceId;
        public String productId;
        private String isServiceTime;
        private String expectedCallTime;

        public String getIsServiceTime() {
            return isServiceTime;
        }

        public String getExpectedCallTime() {
            return expectedCallTime;
        }
    }
}
