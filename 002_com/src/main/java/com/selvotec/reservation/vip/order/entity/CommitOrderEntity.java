/*
 * Response model for a submitted order, returning its order id and price in content.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class CommitOrderEntity extends ResponseData {

    public Content content;

    public static class Content {
        public String orderId;
        public String price;
    }
}
