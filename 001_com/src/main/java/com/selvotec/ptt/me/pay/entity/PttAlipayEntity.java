/*
 * Holds the fields of the Alipay pay-string reply under content. PttAlipayGate fills this by hand
 * from the response map.
 */
package com.selvotec.ptt.me.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 类描述：alipay http entity
 * 完整描述：alipay http entity
 */
public class PttAlipayEntity extends ResponseData {
    public AlipayInfo content;

    public static class AlipayInfo {
        public String string;
        public String wapPayUrl;
        public String wapPayReturnUrl;
        public String wapPaySellerUrl;
    }
}
