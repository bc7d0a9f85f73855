/*
 * Response model with an empty content type that holds no fields.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class CheckOrderStatus extends ResponseData {

    public Content content;

    public static class Content {
    }
}
