/*
 * Models the order-creation response: content carries the new reservation order id and a "0"/"1"
 * string saying whether the order was created.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 下单返回entity
 * </pre>
 */

public class OrderResultEntity extends ResponseData {

    /**
     * content : {"reservOrderId":"订单号","isCreateSuccess":"是否生成订单0否1是"}
     */

    public OrderResult content;

    public class OrderResult {
        public String reservOrderId;
        public String isCreateSuccess;
    }
}
