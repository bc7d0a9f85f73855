package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The server's check of a UnionPay payment: payResult "1" paid, "2" still being checked, anything
 * else failed.
 */
public class UnionPayVerifyEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String payResult;
    }
}
