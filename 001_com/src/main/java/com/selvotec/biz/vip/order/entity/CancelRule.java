/*
 * Response body for the refund-rule request: content holds a list of Rule items, each carrying one
 * rule string.
 */
package com.selvotec.biz.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CancelRule extends ResponseData {
    /**
     * 规则列表
     */
    public List<Rule> content;

    /**
     * 规则内容
     */
    public static class Rule {
        public String rule;
    }
}
