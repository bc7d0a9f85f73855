package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CancelReasonResponseEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String canJump;
        public String isCancelNoRefund;
        public String isShowRefund;
        public String isSuccess;
        public String isTimeOut;
        public List<String> reasons;
        public String tips;
        public String todayOrderDesc;
    }
}
