package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of purchasecase_cancelPurchaseOrderOfFlow (asking a refund of a consultation): whether the
 * refund went through, and what to offer next (ask another doctor with the same case, open the
 * refund details or page).
 */
public class RefundNetConsultOrderApplyEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isRefunded;
        public String hasCanceledBefore;
        public String flowId;
        public String isJumpRefundPage;
        public String isCanCopyIntention;
        public String isPushRefundInfoDetail;
        public String refundIntroduce;
        public String bt1;
        public String bt2;

        public boolean isRefunded() {
            return TextUtils.equals("1", isRefunded);
        }

        public String getFlowId() {
            return flowId;
        }

        public boolean isCanCopyIntention() {
            return TextUtils.equals("1", isCanCopyIntention);
        }

        public boolean isPushRefundInfoDetail() {
            return TextUtils.equals("1", isPushRefundInfoDetail);
        }
    }
}
