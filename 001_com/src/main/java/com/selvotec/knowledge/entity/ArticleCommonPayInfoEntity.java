package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The order made to pay for an article, handed on to the cashier.
 */
public class ArticleCommonPayInfoEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderId;
        private String orderName;
        private String orderType;
        private String doctorName;
        private String maxPayTime;
        private String className;
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getMaxPayTime() {
            return maxPayTime;
        }

        public String getClassName() {
            return className;
        }

        public String getPrice() {
            return price;
        }
    }
}
