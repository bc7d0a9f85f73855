package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of a multi-party flow: its messages, the bars and menus around them, the team, the bench
 * and states of the reply box, and the case the flow belongs to.
 */
public class FlowDetailV2Entity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<TempletEntity> itemData;
        public List<FloatDataEntity> floatData;
        public List<TopRightDataEntity> topRightData;
        public List<MemberInfo> doctorTeamMemberInfos;
        public List<ServiceDeskEntity> workStation;
        public List<StateDataEntity> stateData;
        public CaseInfo caseInfo;
        public String isOwn;
        /** Where the next page starts and whether there is one. */
        public BaseFlowNoticeEntity.PageOffset pageOffset;

        /**
         * Whether the user is the patient of this flow.
         */
        public boolean isOwn() {
            return "1".equals(isOwn);
        }
    }

    public static class CaseInfo {
        public String baseFlowId;
        public String leaderId;
        public String providerType;
        public String providerId;
        public String acceptorId;
        public String adviceSourceType;
        public String adviceSourceId;
        public String title;
        public String topTitle;
        /** The earlier conversation of the patient with the doctor, opened from the history row. */
        public String doctorPatientRefId;
    }

    /**
     * A doctor of the team in the flow.
     */
    public static class MemberInfo {
    }
}
