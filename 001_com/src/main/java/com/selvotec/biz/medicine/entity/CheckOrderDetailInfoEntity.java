/*
 * Holds the parsed reply of the order-status check. The shared response fields come from
 * ResponseData, and content carries the order id along with its status code and status name as
 * strings. Plain getters and setters let a parser fill each field.
 */
package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 检查详情订单请求回应
 */
public class CheckOrderDetailInfoEntity extends ResponseData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Carries the order's id and current status. Each value stays a string, including the status
     * type.
     */
    public static class ContentBean {

        private String orderId;
        private String orderStatusType;
        private String orderStatusName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatusType() {
            return orderStatusType;
        }

        public void setOrderStatusType(String orderStatusType) {
            this.orderStatusType = orderStatusType;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }
    }
}
