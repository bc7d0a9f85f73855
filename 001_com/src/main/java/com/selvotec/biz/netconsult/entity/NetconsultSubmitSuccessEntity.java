package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * The answer to a net-consultation submit: the order and intention made, whether it is free,
 * the dialog to show (isPop "1") and the net it goes to.
 */
public class NetconsultSubmitSuccessEntity extends ResponseEntity {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public String orderId;
        public String orderType;
        public String intentionId;
        public String isFreeOrder;
        public String isPop;
        public String content;
        public String leftBtn;
        public String rightBtn;
        public NetEntity net;
    }
}
