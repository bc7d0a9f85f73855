package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of a consultation order's refund detail: amount, state and where each part went back to.
 */
public class RefundNetConsultDetailEntity extends ResponseData {
    public Content content;

    public static class Content {
        private String refundAmount;
        private String refundState;
        private List<String> refundDetail;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundState() {
            return refundState;
        }

        public List<String> getRefundDetail() {
            return refundDetail;
        }
    }
}
