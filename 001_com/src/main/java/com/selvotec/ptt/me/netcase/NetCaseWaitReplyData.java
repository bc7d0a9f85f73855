/*
 * Models one page of the wait-reply list response: content carries the proposal rows plus
 * promotion data and a switch, and pageInfo carries paging values. The outer getContent and
 * setContent reach straight into content.proposalList, so content must already be set before
 * either is called. Flags, counts and page numbers are all kept as strings, so callers must
 * compare or parse them themselves.
 */
package com.selvotec.ptt.me.netcase;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class NetCaseWaitReplyData extends ResponseData{
    public Content content;
    public PageInfo pageInfo;

    /**
     * There is no null check here: a null content throws NullPointerException instead of returning
     * null or an empty list.
     */
    public List<WaitReplyEntity> getContent() {
        return content.proposalList;
    }

    /**
     * Replaces only the list inside the existing content; promotionInfo and telPromotionSwitch
     * keep their values.
     */
    public void setContent(List<WaitReplyEntity> list) {
        this.content.proposalList = list;
    }

    /**
     * Non-static inner classes, so each instance is tied to an enclosing NetCaseWaitReplyData.
     */
    public class Content{
        public List<WaitReplyEntity> proposalList;
        public PromotionInfo promotionInfo;
        public String telPromotionSwitch;
    }

    /**
     * Counts and ids are strings, so arithmetic needs parsing first, and Integer.parseInt would
     * throw on a null or non-numeric value.
     */
    public class PageInfo{
        public String pageCount;
        public String pageSize;
        public String recordCount;
        public String pageId;
    }

    public class PromotionInfo{
        public String titleDesc;
        public DialogDesc dialogDesc;
    }

    /**
     * Promotion text is split into a name with its description lines and a rule name with its rule
     * lines, one list entry per line.
     */
    public class DialogDesc{
        public String promotionName;
        public List<String> promotionDesc;
        public String promotionRuleName;
        public List<String> promotionRuleDesc;
    }

    /**
     * One row of the wait-reply list; the isShow fields are string flags, and the getters and
     * setters below only pass values through.
     */
    public class WaitReplyEntity{
        public String caseId  ;
        public String doctorId ;
        public String doctorName ;
        public String patientId;
        public String patientName;
        public String hospitalName;
        public String hospitalFacultyName;
        public String headImgUrl;
        /**
         * Its accessors are named getcTime and setcTime, with a lowercase c after get and set.
         */
        public String cTime;
        public String status ;
        public String isShowAppend;
        public String isShowCommunication;
        public String proposalId ;
        public String spaceId ;
        public String intentionId ;
        public String isShowPromotionIcon;
        public String isShowListAppend;

        public String getIsShowListAppend() {
            return isShowListAppend;
        }

        public void setIsShowListAppend(String isShowListAppend) {
            this.isShowListAppend = isShowListAppend;
        }

        public String getIntentionId() {
            return intentionId;
        }

        public void setIntentionId(String intentionId) {
            this.intentionId = intentionId;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public String getcTime() {
            return cTime;
        }

        public void setcTime(String cTime) {
            this.cTime = cTime;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public void setHospitalFacultyName(String hospitalFacultyName) {
            this.hospitalFacultyName = hospitalFacultyName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getIsShowCommunication() {
            return isShowCommunication;
        }

        public void setIsShowCommunication(String isShowCommunication) {
            this.isShowCommunication = isShowCommunication;
        }

        public String getIsShowAppend() {
            return isShowAppend;
        }

        public void setIsShowAppend(String isShowAppend) {
            this.isShowAppend = isShowAppend;
        }
    }

}
