package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The WeChat prepay request of a payment, and the deposit order it pays.
 */
public class WeixinPayEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String depositeOrderId;
        public PayParam payParam;
    }

    public static class PayParam {
        public OutParams outParams;
    }

    public static class OutParams {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String wxpackage;
        public String sign;
    }
}
