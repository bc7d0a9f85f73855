package com.selvotec.ptt.me.netcase;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of the user's picture consultation requests (intentions, proposals, orders), with paging
 * details and the phone consultation promotion when it is on.
 */
public class NetCaseIntentionData extends ResponseData {
    public Content content;
    public PageInfo pageInfo;

    public static class Content {
        public List<IntentionEntity> list;
        public PromotionInfo promotionInfo;
        public String telPromotionSwitch;
    }

    /**
     * Paging values arrive as strings.
     */
    public static class PageInfo {
        public String pageCount;
        public String pageId;
    }

    public static class PromotionInfo {
        public String titleDesc;
        public DialogDesc dialogDesc;
    }

    public static class DialogDesc {
        public String promotionName;
        public List<String> promotionDesc;
        public String promotionRuleName;
        public List<String> promotionRuleDesc;
    }

    public static class IntentionEntity {
        private String caseId;
        private String commitTime;
        private String doctorId;
        private String doctorName;
        private String flowId;
        private String headImgUrl;
        private String hospitalFacultyName;
        private String hospitalName;
        private String isShowAppend;
        private String isShowCommunication;
        private String isShowListAppend;
        private String patientId;
        private String patientName;
        private String payTip;
        private String proposalId;
        private String readType;
        private String status;
        private String statusDef;
        private String title;
        private String type;
        public String intentionId;
        public String orderId;
        public String spaceId;
        public String isShowPromotionIcon;

        public String getCaseId() {
            return caseId;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getIsShowAppend() {
            return isShowAppend;
        }

        public String getIsShowCommunication() {
            return isShowCommunication;
        }

        public String getIsShowListAppend() {
            return isShowListAppend;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPayTip() {
            return payTip;
        }

        public String getProposalId() {
            return proposalId;
        }

        public String getReadType() {
            return readType;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDef() {
            return statusDef;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getIntentionId() {
            return intentionId;
        }
    }
}
