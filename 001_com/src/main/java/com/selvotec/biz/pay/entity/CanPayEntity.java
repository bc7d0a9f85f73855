package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * userpaycommon_getpaywaystatus: for each outside pay method, status "0" usable, "1" shown greyed
 * with the server's explanation in dialog, "2" hidden.
 */
public class CanPayEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public PayWay AliPay;
        public PayWay WeixinPay;
    }

    public static class PayWay {
        public String status;
        public String dialog;
    }
}
