/*
 * Extends ResponseEntity with a nested content object whose single field carries the order number
 * returned after a prescription is submitted.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 开药方返回实体类
 */
public class CommitOrderResponseEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        public String totalOrderId;//订单号
    }
}
