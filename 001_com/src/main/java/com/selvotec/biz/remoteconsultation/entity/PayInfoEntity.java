package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the cashier needs to pay a remote consultation order.
 */
public class PayInfoEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String orderName;
        private String payTime;
        private String serviceType;
        private String spaceName;
        private String totalOrderId;
        private String price;
        private String className;

        public String getOrderName() {
            return orderName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getTotalOrderId() {
            return totalOrderId;
        }

        public String getPrice() {
            return price;
        }

        public String getClassName() {
            return className;
        }
    }
}
