package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class TelCaseSubmitSuccessEntity extends ResponseEntity {
    public Content content;
    public String headTips;
    // TODO method isWorkTime()
    // TODO method needPay()

    public static class Content implements Serializable {
        public String intentionId;
        public String name;
        public String orderId;
        public String patientNotice;
    }
}
