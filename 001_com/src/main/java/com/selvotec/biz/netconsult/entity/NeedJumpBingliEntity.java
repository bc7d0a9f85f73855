package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class NeedJumpBingliEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String flowId;
        public String isJumpBingLi;
        public String message;
        public String orderId;
        public String sourceId;
        public String sourceType;
        // TODO method isAlert()
        // TODO method isQuick()
    }
}
