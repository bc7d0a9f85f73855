/*
 * Models the payment-info response: the flags isWx, isAli and isBalance, plus the price, balance,
 * amount still due and display text, all kept as strings.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 支付信息
 * </pre>
 */

public class PayInfoEntity extends ResponseData {

    public Content content;

    public class Content {
        public String isWx;
        public String isAli;
        public String isBalance;
        public String prePayDesc;
        public String orderName;
        public String price;
        public String balance;
        public String needToPay;
        public String back;
    }
}
