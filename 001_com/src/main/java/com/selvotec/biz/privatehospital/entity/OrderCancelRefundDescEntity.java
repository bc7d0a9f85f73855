package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * registration_orderCancelRule: the lines that tell what cancelling the order refunds.
 */
public class OrderCancelRefundDescEntity extends ResponseData {
    public List<Content> content;

    public static class Content {
        public String cancelDesc;
    }
}
