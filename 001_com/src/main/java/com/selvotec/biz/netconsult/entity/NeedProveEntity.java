package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class NeedProveEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String isCanUsed;
        public String isNeedProve;
        public List<String> service;
        public String teamCaseOrderId;
        public String getIsCanUsed() {
            return isCanUsed;
        }
        // TODO method getErrorMsg()
        // TODO method getIsCanUsed()
    }
}
