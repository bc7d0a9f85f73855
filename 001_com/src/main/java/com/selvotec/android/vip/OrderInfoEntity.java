package com.selvotec.android.vip;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * vipmember_submitVipMemberOrder 的返回：生成的VIP订单，isCanPay 为 "1" 时可去支付，
 * 否则提示 canNotPayNotice
 */
public class OrderInfoEntity extends ResponseEntity {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String orderId;
        private String isCanPay;
        private String orderName;
        private String orderType;
        private String maxPayTime;
        private String className;
        private String price;
        private String canNotPayNotice;

        public String getOrderId() {
            return orderId;
        }

        public String getIsCanPay() {
            return isCanPay;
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

        public String getPrice() {
            return price;
        }

        public String getCanNotPayNotice() {
            return canNotPayNotice;
        }
    }
}
