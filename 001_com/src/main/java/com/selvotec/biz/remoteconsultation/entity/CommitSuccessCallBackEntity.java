package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CommitSuccessCallBackEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String advisoryId;
        public String className;
        public String orderName;
        public String payTime;
        public String price;
        public String serviceType;
        public String spaceName;
        public String success;
        public String totalOrderId;
    }
}
