/*
 * Response model whose content is a list of rules, each a single rule string.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CancelRule extends ResponseData {
    public List<Rule> content;

    public static class Rule {
        public String rule ;
    }
}
