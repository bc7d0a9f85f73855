package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer to a team order refund request: the order the refund page opens.
 */
public class TeamOrderRefundEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String orderId;
        public String orderType;
    }
}
