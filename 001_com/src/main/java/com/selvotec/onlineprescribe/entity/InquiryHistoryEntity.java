package com.selvotec.onlineprescribe.entity;

/**
 * A consultation the patient had before.
 */
public class InquiryHistoryEntity {

    public static class HistoryQueryEntity {
        public String patientName;
        public String patientAge;
        public String illnessDesc;
    }
}
