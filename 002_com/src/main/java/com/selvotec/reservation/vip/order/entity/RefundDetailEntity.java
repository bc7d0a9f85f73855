/*
 * Response model for a refund: content holds its state and amount as strings, plus a list of
 * detail text lines.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 退款详情
 */
public class RefundDetailEntity extends ResponseData {


    public Content content;

    public class Content {
        public String refundState; // 退款状态
        public String refundAmount; // 退款金额
        public ArrayList<String> refundDetail; // 退款详情信息
    }
}
