package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of ordering a picture consultation again (netconsult_orderAgain): the new order, its type,
 * intention and whether it is free.
 */
public class TuwenOrderAgainEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String orderType;
        public String intentionId;
        public String isFreeOrder;
    }
}
