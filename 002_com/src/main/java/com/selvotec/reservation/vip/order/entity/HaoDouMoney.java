/*
 * Response model whose content holds a balance string and a list of entries pairing a money value
 * with an HD value.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HaoDouMoney extends ResponseData {
    public Content content;

    public static class HaoDouMoneyInfo {
        public String money;
        public String HD;
    }

    public static class Content {
        public String balance;
        public List<HaoDouMoneyInfo> haoDouVSMoney;
    }
}
