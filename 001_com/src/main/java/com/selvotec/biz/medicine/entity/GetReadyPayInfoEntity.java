package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the cashier needs to pay a medicine order.
 */
public class GetReadyPayInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String orderName;
        public String orderType;
        public String price;
        public String className;
    }
}
