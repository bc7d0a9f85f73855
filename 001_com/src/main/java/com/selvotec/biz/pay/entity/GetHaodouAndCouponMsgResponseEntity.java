package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * userpay_gethaodouandyouhuiquaninfo: what can be taken off an order before the cash part
 * (haodou, coupon, balance, medical insurance) and the notes at the foot of the cashier.
 * The flags are "1" for yes.
 */
public class GetHaodouAndCouponMsgResponseEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isFree;
        public String haoDouValid;
        public String orderHaoDou;
        public String orderHaoDouCash;
        public String orderHaoDouContent;
        public String isDefaultOpenHaoDou;
        public String discountValid;
        public String useDiscount;
        public String couponId;
        public String couponTitle;
        public String couponToMoney;
        public String couponContent;
        public String balance;
        public String isShowBank;
        public String isShowSocialSecurityAmount;
        public String socialSecurityAmount;
        public String bottomDesc;
        public String bottomLink;
        public String termDesc;

        /**
         * Nothing is left to pay for the order.
         */
        public boolean isFree() {
            return "1".equals(isFree);
        }

        public boolean isDefaultOpenHaoDou() {
            return "1".equals(isDefaultOpenHaoDou);
        }

        public boolean isShowBank() {
            return "1".equals(isShowBank);
        }
    }
}
