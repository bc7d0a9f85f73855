package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of a consultation order's refund application; isRefunded "1" when it was accepted.
 */
public class RefundNetConsultOrderApplyEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isRefunded;
    }
}
