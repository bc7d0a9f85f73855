/*
 * Wraps a response payload in one nested content object of sixteen string-valued fields. Each
 * field has a plain getter and setter, with no validation, conversion or derived value. Counters,
 * flags, identifiers and the amount are all text, so any numeric or boolean meaning is left to the
 * code that reads them.
 */
package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 获取当前登录用户状态信息
 */
public class RequestCurrentUserStatusEntity extends ResponseData {
    /**
     * Stays null until setContent is called, so callers of getContent must handle a missing
     * payload.
     */
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Static nested class, so it can be created without an enclosing
     * RequestCurrentUserStatusEntity instance.
     */
    public static class ContentEntity {
        /**
         * Each field stays null until its setter runs; nothing here supplies defaults such as "0"
         * for the counters.
         */
        private String patientId;
        private String name;
        private String patientName;
        private String hasService;
        /**
         * Counts are held as strings; a caller needing a number must parse it and handle null or
         * non-numeric text itself.
         */
        private String unReadRecordCount;
        private String mydoctorCount;
        private String myPatientCount;
        /**
         * Identifiers of the most recent subscribed items, kept as opaque text and never compared
         * or parsed here.
         */
        private String lastSubscribedDiseaseArticleId;
        private String lastSubscribedDoctorDynamicInfoId;
        private String diseaseSubscriptionUnreadCnt;
        private String doctorSubscriptionUnreadCnt;
        /**
         * Getter and setter names copy these field names letter for letter, so renaming a field
         * means renaming its accessors too.
         */
        private String subcribedDiseaseCount;
        private String subcribedDoctorCount;
        private String unfinishedTaskCnt;
        /**
         * Stored as text, so the value is neither rounded nor reformatted; arithmetic needs an
         * explicit parse by the caller.
         */
        private String amount;
        private String integral;

        /**
         * Setters store the argument as given, including null or an empty string.
         */
        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setHasService(String hasService) {
            this.hasService = hasService;
        }

        public void setUnReadRecordCount(String unReadRecordCount) {
            this.unReadRecordCount = unReadRecordCount;
        }

        public void setMydoctorCount(String mydoctorCount) {
            this.mydoctorCount = mydoctorCount;
        }

        public void setMyPatientCount(String myPatientCount) {
            this.myPatientCount = myPatientCount;
        }

        public void setLastSubscribedDiseaseArticleId(String lastSubscribedDiseaseArticleId) {
            this.lastSubscribedDiseaseArticleId = lastSubscribedDiseaseArticleId;
        }

        public void setLastSubscribedDoctorDynamicInfoId(String lastSubscribedDoctorDynamicInfoId) {
            this.lastSubscribedDoctorDynamicInfoId = lastSubscribedDoctorDynamicInfoId;
        }

        public void setDiseaseSubscriptionUnreadCnt(String diseaseSubscriptionUnreadCnt) {
            this.diseaseSubscriptionUnreadCnt = diseaseSubscriptionUnreadCnt;
        }

        public void setDoctorSubscriptionUnreadCnt(String doctorSubscriptionUnreadCnt) {
            this.doctorSubscriptionUnreadCnt = doctorSubscriptionUnreadCnt;
        }

        public void setSubcribedDiseaseCount(String subcribedDiseaseCount) {
            this.subcribedDiseaseCount = subcribedDiseaseCount;
        }

        public void setSubcribedDoctorCount(String subcribedDoctorCount) {
            this.subcribedDoctorCount = subcribedDoctorCount;
        }

        public void setUnfinishedTaskCnt(String unfinishedTaskCnt) {
            this.unfinishedTaskCnt = unfinishedTaskCnt;
        }

        /**
         * Name and patientName are separate fields with separate setters; setting one never
         * updates the other.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Getters return the stored reference or null, never a computed or defaulted value.
         */
        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getHasService() {
            return hasService;
        }

        public String getUnReadRecordCount() {
            return unReadRecordCount;
        }

        public String getMydoctorCount() {
            return mydoctorCount;
        }

        public String getMyPatientCount() {
            return myPatientCount;
        }

        public String getLastSubscribedDiseaseArticleId() {
            return lastSubscribedDiseaseArticleId;
        }

        public String getLastSubscribedDoctorDynamicInfoId() {
            return lastSubscribedDoctorDynamicInfoId;
        }

        public String getDiseaseSubscriptionUnreadCnt() {
            return diseaseSubscriptionUnreadCnt;
        }

        public String getDoctorSubscriptionUnreadCnt() {
            return doctorSubscriptionUnreadCnt;
        }

        public String getSubcribedDiseaseCount() {
            return subcribedDiseaseCount;
        }

        public String getSubcribedDoctorCount() {
            return subcribedDoctorCount;
        }

        public String getUnfinishedTaskCnt() {
            return unfinishedTaskCnt;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Returns integral exactly as last set, so an unset value reads as null rather than zero.
         */
        public String getIntegral() {
            return integral;
        }

    }
}
