package com.selvotec.internethospital.checklist.responsedata;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response of checkSheet_checkDetail: one check (checkSheetType "0") or lab ("1") request sheet,
 * its patient and doctor, its items, and the result photos uploaded so far; isCancel "1" when the
 * doctor withdrew it.
 */
public class CheckOrderDetailResponseData extends ResponseData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String checkSheetType;
        private String isCancel;
        private String caseId;
        private String mobile;
        private String primaryItem;
        private String createDoctor;
        private String createDate;
        private String hospitalLevel;
        private String patientName;
        private String patientSex;
        private String patientAge;
        private String patientProvince;
        private String patientCity;
        private List<CheckContent> infoList;
        private List<AttachmentListBean> attachmentList;

        public boolean isJianchaOrder() {
            return "0".equals(checkSheetType);
        }

        public boolean isJianyanOrder() {
            return "1".equals(checkSheetType);
        }

        public boolean isCancel() {
            return "1".equals(isCancel);
        }

        public String getCaseId() {
            return caseId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPrimaryItem() {
            return primaryItem;
        }

        public String getCreateDoctor() {
            return createDoctor;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHospitalLevel() {
            return hospitalLevel;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getPatientProvince() {
            return patientProvince;
        }

        public String getPatientCity() {
            return patientCity;
        }

        public List<CheckContent> getInfoList() {
            return infoList;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }
    }

    /**
     * One line of the sheet; type "1" is a line to stress (shown in orange).
     */
    public static class CheckContent {
        private String title;
        private String content;
        private String type;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isOrangeType() {
            return "1".equals(type);
        }
    }

    /**
     * One uploaded result photo.
     */
    public static class AttachmentListBean {
        public String url;
        public String thumbnailUrl;
        public String uploadTime;
    }
}
