/*
 * Response model for cancelling an order, whose content returns the order id and status.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class CancelVipOrder extends ResponseData {
    public Content content;

    public static class Content {
        public String orderId;
        public String status;
    }
}
