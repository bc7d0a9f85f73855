/*
 * Models the reply to submitting a cancellation reason: the order id, a result description, and
 * isSuccess as "0" for failure or "1" for success.
 */
package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 取消原因结果
 * </pre>
 */

public class SubmitCancelReasonEntity extends ResponseData {


    /**
     * content : {"isSuccess":"是否成功0否1是","desc":"结果描述","orderId":"预约/订单号"}
     */

    public Content content;

    public class Content {
        public String desc;
        public String orderId;
        public String isSuccess;
    }
}
