package com.selvotec.teamnetcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether a team consultation can be bought again: isValid "1" gives the ids to start a new one,
 * "0" the notice and the service card (baseFlowId) or the order in progress (teamCaseOrderId).
 */
public class CheckCanSubmitEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isValid;
        public String alertMsg;
        public String baseFlowId;
        public String teamCaseOrderId;
        public String isRemindConditionChange;
        public String doctorTeamHotId;
        public String compactId;
        public String basicProductId;
    }
}
