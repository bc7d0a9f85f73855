/*
 * Holds a response made of a list of proposal entities plus paging info, with every value kept as
 * a string. It extends ResponseData and adds no logic beyond plain accessors. The paging fields
 * use the same names, pageId and pageCount, that BookOrderIntentionListFragment compares on its
 * own response type.
 */
package com.selvotec.ptt.me.booking;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class BookOrderProposalData extends ResponseData {
    /**
     * This starts as null and has no default list, so callers need to check for null. getContent
     * returns this same list object, so changes made through it show up here.
     */
    private List<BookOrderProposalEntity> content;
    /**
     * This is public and writable, and it stays null unless it is assigned.
     */
    public PageInfo pageInfo;

    public List<BookOrderProposalEntity> getContent() {
        return content;
    }

    public void setContent(List<BookOrderProposalEntity> content) {
        this.content = content;
    }

    /**
     * This is an inner, non-static class, so creating one by hand needs an enclosing
     * BookOrderProposalData instance.
     */
    public class PageInfo {
        /**
         * The paging values are text, so they can only be compared as strings; for example, "3"
         * and "03" would count as different.
         */
        public String pageId;
        public String pageSize;
        public String pageCount;
        public String recordCount;
    }

    /**
     * This is also an inner, non-static class, so it is tied to an enclosing
     * BookOrderProposalData. Every field, the flag-like ones included, is a String and starts as
     * null.
     */
    public class BookOrderProposalEntity {
        private String orderId;
        private String patientId;
        private String doctorId;
        private String doctorName;
        private String hospital;
        private String headPortrait;
        private String section;
        private String patientName;
        private String diagnoseTime;
        private String orderStatus;
        private String isShowConfirmTime;
        private String confirmFromTime;
        private String confirmEndTime;
        private String isShowRedPoint;
        private String isShowBookingQueue;
        private String canBookingAgain;
        /**
         * The same-named field on intention entities is compared with "1" in
         * BookOrderIntentionListFragment to choose a detail screen. Nothing in this class reads
         * this one.
         */
        private String isFreeBookingOrder;

        /**
         * The accessors below only read or write one field each, with no checks and no derived
         * values.
         */
        public String getIsFreeBookingOrder() {
            return isFreeBookingOrder;
        }

        public void setIsFreeBookingOrder(String isFreeBookingOrder) {
            this.isFreeBookingOrder = isFreeBookingOrder;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getDiagnoseTime() {
            return diagnoseTime;
        }

        public void setDiagnoseTime(String diagnoseTime) {
            this.diagnoseTime = diagnoseTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getIsShowConfirmTime() {
            return isShowConfirmTime;
        }

        public void setIsShowConfirmTime(String isShowConfirmTime) {
            this.isShowConfirmTime = isShowConfirmTime;
        }

        public String getConfirmFromTime() {
            return confirmFromTime;
        }

        public void setConfirmFromTime(String confirmFromTime) {
            this.confirmFromTime = confirmFromTime;
        }

        public String getConfirmEndTime() {
            return confirmEndTime;
        }

        public void setConfirmEndTime(String confirmEndTime) {
            this.confirmEndTime = confirmEndTime;
        }

        public String getIsShowRedPoint() {
            return isShowRedPoint;
        }

        public void setIsShowRedPoint(String isShowRedPoint) {
            this.isShowRedPoint = isShowRedPoint;
        }

        public String getIsShowBookingQueue() {
            return isShowBookingQueue;
        }

        public void setIsShowBookingQueue(String isShowBookingQueue) {
            this.isShowBookingQueue = isShowBookingQueue;
        }

        public String getCanBookingAgain() {
            return canBookingAgain;
        }

        public void setCanBookingAgain(String canBookingAgain) {
            this.canBookingAgain = canBookingAgain;
        }
    }
}
