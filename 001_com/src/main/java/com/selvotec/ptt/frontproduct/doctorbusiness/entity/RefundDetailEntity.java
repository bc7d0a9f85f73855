package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class RefundDetailEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public String refundAmount;
        public String refundState;
        public List<String> refundDetail;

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
