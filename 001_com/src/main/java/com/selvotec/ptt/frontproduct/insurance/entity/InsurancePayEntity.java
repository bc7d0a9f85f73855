/*
 * Response model for order creation. content carries the order id, amount, name, type, pay
 * deadline, class name and tip, which InsuranceDescFragment copies into the payment screen's
 * extras.
 */
package com.selvotec.ptt.frontproduct.insurance.entity;

import com.selvotec.android.base.api.ResponseData;

public class InsurancePayEntity extends ResponseData {
    private PayInfo content;

    public PayInfo getContent() {
        return content;
    }

    public static class PayInfo {
        private String insuranceOrderId;
        /**
         * Kept as a string. gotoPay parses it with Double.parseDouble, and maxPayTime with
         * Long.parseLong, so both must hold numeric text.
         */
        private String insuranceAmount;
        private String orderName;
        private String orderType;
        private String maxPayTime;
        private String className;
        private String payTip;

        public String getInsuranceOrderId() {
            return insuranceOrderId;
        }

        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getMaxPayTime() {
            return maxPayTime;
        }

        public String getClassName() {
            return className;
        }

        public String getPayTip() {
            return payTip;
        }
    }
}
