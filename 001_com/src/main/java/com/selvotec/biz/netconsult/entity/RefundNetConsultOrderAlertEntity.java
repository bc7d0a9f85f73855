package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply that decides how a consultation order's refund is offered: whether it can be refunded,
 * and which alert or confirmation text the patient sees first.
 */
public class RefundNetConsultOrderAlertEntity extends ResponseData {
    public Content content;

    public static class Content {
        private String isShowAlertDialog;
        private String alertDialogMsg;
        private String isCanRefund;
        private String refundConfirmRemindMsg;
        private String isShowRefundTip;
        public String refundIntroduce;
        public String bt1;
        public String bt2;
        public String canCopyIntention;

        public String getIsShowAlertDialog() {
            return isShowAlertDialog;
        }

        public String getAlertDialogMsg() {
            return alertDialogMsg;
        }

        public String getIsCanRefund() {
            return isCanRefund;
        }

        public String getRefundConfirmRemindMsg() {
            return refundConfirmRemindMsg;
        }

        public String getIsShowRefundTip() {
            return isShowRefundTip;
        }
    }
}
