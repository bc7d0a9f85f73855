package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of onlineregistration_beforePay: whether the clinic order is free or may be paid now,
 * and what the pay screen shows for it.
 */
public class MenzhenPayEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isFree;
        public String isCanPay;
        public String canNotPayNotice;
        public String payOrderId;
        public String orderName;
        public String payOrderType;
        public String drName;
        public String price;
        public String maxPayTime;
        public String className;
        public String tip;

        public boolean isFree() {
            return "1".equals(isFree);
        }

        public boolean isCanPay() {
            return "1".equals(isCanPay);
        }
    }
}
