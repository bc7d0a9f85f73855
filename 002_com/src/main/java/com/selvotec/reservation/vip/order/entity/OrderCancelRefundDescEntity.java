/*
 * Response model whose content is a list of entries, each holding one rule string.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class OrderCancelRefundDescEntity extends ResponseData {

    public List<Content> content;

    public class Content {
        public String rule;
    }
}
