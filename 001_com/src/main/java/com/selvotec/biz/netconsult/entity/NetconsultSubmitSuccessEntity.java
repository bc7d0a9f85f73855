package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class NetconsultSubmitSuccessEntity extends ResponseEntity {
    public Content content;
    public String headTips;
    // TODO method getContent()
    // TODO method isWorkTime()

    public static class Content implements Serializable {
        public String content;
        public String intentionId;
        public String isFreeOrder;
        public String isPop;
        public String leftBtn;
        public Net net;
        public String orderId;
        public String orderType;
        public String rightBtn;

        public static class Net implements Serializable {
            public String address;
            public String netId;
        }
    }
}
