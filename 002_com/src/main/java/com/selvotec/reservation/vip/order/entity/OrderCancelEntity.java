/*
 * Response model for a cancelled order: content returns the order id, its status and a cancel tip.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class OrderCancelEntity extends ResponseData {

    public Content content;

    public class Content {

        public String orderId;

        public String status;

        public String cancelTipInfo;
    }

}
