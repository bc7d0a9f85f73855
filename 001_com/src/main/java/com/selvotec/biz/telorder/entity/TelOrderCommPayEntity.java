package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The cashier parameters of a phone consultation order: the order, its price and time to pay,
 * and the doctor shown on the pay page.
 */
public class TelOrderCommPayEntity extends ResponseData {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public String totalOrderId;
        public String orderName;
        public String orderType;
        public String price;
        public String maxPayTime;
        public String className;
        public String remind;
        public String headerImage;
        public String doctorName;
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

        public String getPrice() {
            return price;
        }

        public String getMaxPayTime() {
            return maxPayTime;
        }

        public String getClassName() {
            return className;
        }

        public String getRemind() {
            return remind;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHelpers() {
            return helpers;
        }

        public String getEffect() {
            return effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getNumbers() {
            return numbers;
        }
    }
}
