package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The Alipay order of a payment: the string to sign and the wap pay links.
 */
public class AlipayEntity extends ResponseData {
    public Content content;

    public static class Content {
        public PayParam payParam;
    }

    public static class PayParam {
        public String aliPaystring;
        public String aliWapPayUrl;
        public String aliWapPayReturnUrl;
        public String aliWapPaySellerUrl;
    }
}
