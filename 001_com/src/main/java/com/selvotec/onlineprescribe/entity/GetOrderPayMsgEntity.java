package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The order to pay for a prescription, handed on to the cashier.
 */
public class GetOrderPayMsgEntity extends ResponseEntity {

    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String totalOrderId;
        public String orderName;
        public String orderType;
        public String doctorName;
        public String price;
        public String maxPayTime;
        public String className;
        public String remind;
        public String subType;
        /**
         * The doctor shown on the cashier: head picture, patients helped, effect and attitude
         * ratings, and the number of comments.
         */
        public String headerImage;
        public String helpers;
        public String effect;
        public String attitude;
        public String numbers;

        public String getTotalOrderId() {
            return totalOrderId;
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

        public String getRemind() {
            return remind;
        }
    }
}
