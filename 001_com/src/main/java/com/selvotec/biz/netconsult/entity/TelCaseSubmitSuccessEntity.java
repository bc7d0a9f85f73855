package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * The answer to a phone-consultation submit: the purchase order, its intention, and whether it
 * must still be paid (needPay "1").
 */
public class TelCaseSubmitSuccessEntity extends ResponseEntity {
    public Content content;

    public boolean needPay() {
        return content != null && "1".equals(content.needPay);
    }

    public static class Content implements Serializable {
        public String orderId;
        public String intentionId;
        public String name;
        public String patientNotice;
        public String needPay;
    }
}
