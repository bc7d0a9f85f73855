package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the cashier needs to pay a team order, or the notice why it can't be paid.
 */
public class TeamOrderPayInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isCanPay;
        public String canNotPayNotice;
        public String orderId;
        public String orderType;
        public String payOrderId;
        public String payOrderType;
        public String orderName;
        public String className;
        public String price;
        public String maxPayTime;

        /**
         * Only an explicit "0" forbids paying.
         */
        public boolean isCanPay() {
            return !"0".equals(isCanPay);
        }
    }
}
