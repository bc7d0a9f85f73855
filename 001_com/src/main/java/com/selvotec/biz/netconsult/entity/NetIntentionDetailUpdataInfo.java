package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class NetIntentionDetailUpdataInfo extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String baseFlowId;
        public String button_msg;
        public String caseId;
        public String doctorId;
        public String errorCode;
        public String msg;
        public String patientId;
    }
}
