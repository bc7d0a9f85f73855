/*
 * Holds a topic payment message: content pairs a ret string with a PayMsgInfo giving the order id,
 * name, type, price, max pay time and doctor details, all as strings.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class TopicPayMsgEntity extends ResponseEntity {


    public Content content;

    public static class Content {
        public PayMsgInfo data;
        public String ret;

    }

    public static class PayMsgInfo {
        public String className;
        public String doctorName;
        public String maxPayTime;
        public String orderId;
        public String orderName;
        public String orderType;
        public String price;
        public String spaceId;
        public String hospital;

    }

}
