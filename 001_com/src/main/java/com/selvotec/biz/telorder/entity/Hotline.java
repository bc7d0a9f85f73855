/*
 * Response shape for a hotline product. Content carries price, time, tip and intro text together
 * with the doctor list. Doctor holds each doctor's display fields, all as strings, including
 * counts and percentages, which MedicalTeamAdapter formats and parses.
 */
package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class Hotline extends ResponseData {
    public Content content;

    public static class Content {
        public String productId;
        public String originalPrice;
        public String activityPrice;
        public String callBackTime;
        public String serviceTime;
        public String orderTip;
        public String intro;

        public List<Doctor> doctorList;
    }

    public static class Doctor {
        public String doctorId;
        public String hospitalName;
        /**
         * MedicalTeamAdapter shows its badge only when this is "1".
         */
        public String hospitalLevel;
        public String doctorName;
        public String grade;
        public String servicePatientNumber;
        public String patientVotingNumber;
        /**
         * Read by MedicalTeamAdapter as a percent such as "90%" and turned into a five-star
         * rating.
         */
        public String curativeEffectSatisfaction;
        public String attitudeSatisfaction;
        public String headImgUrl;
    }
}
