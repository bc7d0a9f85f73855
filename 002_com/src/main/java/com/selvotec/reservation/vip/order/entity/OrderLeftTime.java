/*
 * Response model whose content holds a single time string.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class OrderLeftTime extends ResponseData {
    public Content content;

    public static class Content {
        public String time;
    }
}
