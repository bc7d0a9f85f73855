package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The cashier parameters of a famous-doctor (private hospital) order: order number, name and
 * type, doctor, price, pay deadline, page to return to, and the registration order id; isTimeOut
 * "1" once the time to pay has run out.
 */
public class GetOrderPayMsgEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String registrOrderId;
        public String orderId;
        public String orderName;
        public String orderType;
        public String docName;
        public String price;
        public String maxPayTime;
        public String className;
        public String isTimeOut;
    }
}
