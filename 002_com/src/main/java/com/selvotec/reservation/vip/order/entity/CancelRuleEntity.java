/*
 * Response model whose content holds a tip text, a URL and a list of cancel rules, each pairing a
 * rule with its description.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CancelRuleEntity extends ResponseData {
    public Content content;

    public static class CancenRuleListEntity {
        public String rule;
        public String desc;

    }
    public static class Content{
        public String tipInfo;
        public String url;
        public List<CancenRuleListEntity> cancelRule;
    }
}
