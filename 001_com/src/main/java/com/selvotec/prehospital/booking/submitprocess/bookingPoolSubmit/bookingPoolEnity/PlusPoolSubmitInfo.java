/*
 * Response type for a booking pool submission, returning an orderId and the hasTelProduct flag,
 * both as strings.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 提交信息----加号诊确认---预约进池
 */
public class PlusPoolSubmitInfo extends ResponseData {
    public Content content;

    public static class Content {
        public String orderId;
        /**
         * 是否有关联的产品
         */
        public String hasTelProduct;
    }
}
