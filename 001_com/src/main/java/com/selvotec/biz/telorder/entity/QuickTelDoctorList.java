package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of the doctors who answer quick phone consultations, with the team's figures and tips.
 */
public class QuickTelDoctorList extends ResponseData {
    public Content content;

    public static class Content {
        public String sanjiaHospital;
        public String strength;
        public String selvotecAuth;
        public String serviceTime;
        public String consultTip;
        public PageInfo pageInfo;
        public List<Doctor> doctors;
    }

    public static class PageInfo {
        public String nowPage;
        public String pages;
    }

    /**
     * isSanJiaTag "1" marks a doctor of a top-grade (三甲) hospital.
     */
    public static class Doctor {
        public String doctorName;
        public String headImgUrl;
        public String grade;
        public String hospitalName;
        public String attitudeSatisfaction;
        public String curativeEffectSatisfaction;
        public String patientVotingNumber;
        public String servicePatientNumber;
        public String isSanJiaTag;

        public boolean isShowSanJiaMark() {
            return "1".equals(isSanJiaTag);
        }
    }
}
