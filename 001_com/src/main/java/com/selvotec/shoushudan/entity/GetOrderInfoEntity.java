package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the cashier needs to pay a surgery appointment (patientsurgery_showPayInfo).
 */
public class GetOrderInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String orderName;
        public String price;
        public String serviceType;
        public String spaceName;
        public String className;
    }
}
