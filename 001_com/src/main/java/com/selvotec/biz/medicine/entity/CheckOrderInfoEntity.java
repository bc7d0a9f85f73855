package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The current id and status of a medicine order, to tell whether a list row is stale.
 */
public class CheckOrderInfoEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean {
            private String orderId;
            private String orderStatusType;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatusType() {
                return orderStatusType;
            }
        }
    }
}
