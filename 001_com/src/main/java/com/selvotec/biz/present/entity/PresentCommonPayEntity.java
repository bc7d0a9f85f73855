package com.selvotec.biz.present.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * A created present order as the common cashier (CommonPayActivity) takes it: order number and
 * name, service type, pay time, total, the page to return to, and the gift given.
 */
public class PresentCommonPayEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderNumber;
        private String orderName;
        private String serviceType;
        private String drName;
        private String doctorId;
        private String flowId;
        private String payTime;
        private String totalPayment;
        private String lastPageClassName;
        private String instruction;
        private GiftModelBean giftModel;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getDrName() {
            return drName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTotalPayment() {
            return totalPayment;
        }

        public String getLastPageClassName() {
            return lastPageClassName;
        }

        public String getInstruction() {
            return instruction;
        }

        public GiftModelBean getGiftModel() {
            return giftModel;
        }

        public static class GiftModelBean {
            public String doctorName;
            public String giftImageName;
            public String giftName;
            public String type;

            public String getDoctorName() {
                return doctorName;
            }

            public String getGiftImageName() {
                return giftImageName;
            }

            public String getGiftName() {
                return giftName;
            }
        }
    }
}
