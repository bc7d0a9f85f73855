/*
 * Payment-introduction reply: a price, a list of description lines, one string flag for each
 * payment option shown, and a balance, all kept as strings.
 */
package com.selvotec.biz.vip.member.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class VipService extends ResponseData {

    public Content content;

    public static class Content {
        public String price;
        public List<String> desc;
        public String showAlipay;
        public String showBalancepay;
        public String showWxpay;
        public String balance;
    }
}
