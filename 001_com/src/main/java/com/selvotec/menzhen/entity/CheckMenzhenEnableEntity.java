package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of onlineregistration_checkCanCommitRegistration: whether the chosen service may be
 * booked ("valid", "invalid", or "unpay"/"noBingli" with the open order that stands in the way)
 * and the message to show.
 */
public class CheckMenzhenEnableEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String status;
        public String message;
        public String orderId;
        public String basicOrderId;
        public String orderType;
    }
}
