package com.selvotec.ptt.me.netcase;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of the user's consultation conversations (flows) with doctors, with paging details and
 * the phone consultation promotion when it is on.
 */
public class NetCaseInterFlowData extends ResponseData {
    public Content content;
    public PageInfo pageInfo;

    public static class Content {
        public List<IntentionEntity> flowList;
        public PromotionInfo promotionInfo;
        public String telPromotionSwitch;
    }

    /**
     * The same promotion as in the consultation request list.
     */
    public static class PromotionInfo extends NetCaseIntentionData.PromotionInfo {
    }

    /**
     * Paging values arrive as strings.
     */
    public static class PageInfo {
        public String pageCount;
        public String pageId;
    }

    public static class IntentionEntity {
        private String doctorId;
        private String doctorName;
        private String flowId;
        private String headImgUrl;
        private String hospitalFacultyName;
        private String hospitalName;
        private String patientId;
        private String patientName;
        private String title;
        private int readType;
        public String isShowPromotionIcon;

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

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getTitle() {
            return title;
        }

        public int getReadType() {
            return readType;
        }

        /**
         * 1 marks the conversation as read once the user opened it.
         */
        public void setReadType(int readType) {
            this.readType = readType;
        }
    }
}
