/*
 * Models the server reply for one page of paid application entries, extending the shared response
 * base. Content carries the entry list together with a promotion switch and the banner and dialog
 * texts behind it, while PageInfo carries paging counters as strings. PayOrderListFragment reads
 * the entries, the promotion data and pageId against pageCount to drive its list, its banner event
 * and its load-more check. Every inner class is non-static and exposes public fields, so values
 * are read and written directly as well as through the accessors.
 */
package com.selvotec.biz.netconsult;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 已付费申请单列表
 */

public class PayOrderData extends ResponseData {

    /**
     * Null when the reply has no content block; PayOrderListFragment checks this before reading
     * the entries or the promotion data.
     */
    public Content content;
    /**
     * Read by the fragment's load-more check, which dereferences it and its pageId without a null
     * check.
     */
    public PageInfo pageInfo;

    /**
     * Returns the entry list straight from content, so it throws NullPointerException when content
     * is null and returns null when the list itself is missing.
     */
    public List<IntentionEntity> getContent() {
        return content.intentionList;
    }

    /**
     * Replaces only the list inside the existing Content and never creates one, so content must
     * already be set.
     */
    public void setContent(List<IntentionEntity> content) {
        this.content.intentionList = content;
    }

    /**
     * Promotion data is only consulted when telPromotionSwitch equals "1"; any other value, null
     * included, leads to a hide-banner event.
     */
    public class Content {

        public String telPromotionSwitch;
        /**
         * Needed, with its dialogDesc and both of its lists, whenever the switch is "1", because
         * the fragment reads all of them without null checks.
         */
        public PromotionInfo promotionInfo;

        public List<IntentionEntity> intentionList;


    }

    /**
     * All flags and counts are strings. The list fragment opens refund detail only when statusDef
     * is "2" and isCanShowRefundDetail is "1", passing orderId.
     */
    public class IntentionEntity {
        public String intentionId;
        public String orderId;
        public String doctorId;
        public String commitTime;
        public String patientId;
        public String patientName;
        public String caseId;
        public String status;
        public String doctorName;
        public String hospitalName;
        public String hospitalFacultyName;
        public String headImgUrl;
        public String isShowCommunication;
        public String isShowAppend;
        public String isCanApplyRefund;
        public String isCanShowRefundDetail;
        public String purchaseOrderId;
        public String statusDef;
        public String productTitle;
        public String productPriceCount;
        public String isShowPromotionIcon;
        public String isShowListAppend;
        public String spaceId;

        public String getIntentionId() {
            return intentionId;
        }

        public void setIntentionId(String intentionId) {
            this.intentionId = intentionId;
        }

        public String getIsShowListAppend() {
            return isShowListAppend;
        }

        public void setIsShowListAppend(String isShowListAppend) {
            this.isShowListAppend = isShowListAppend;
        }

        public String getProductPriceCount() {
            return productPriceCount;
        }

        public void setProductPriceCount(String productPriceCount) {
            this.productPriceCount = productPriceCount;
        }

        public String getStatusDef() {
            return statusDef;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setStatusDef(String statusDef) {
            this.statusDef = statusDef;
        }

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }

        public void setPurchaseOrderId(String purchaseOrderId) {
            this.purchaseOrderId = purchaseOrderId;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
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

        public String getIsCanApplyRefund() {
            return isCanApplyRefund;
        }

        public void setIsCanApplyRefund(String isCanApplyRefund) {
            this.isCanApplyRefund = isCanApplyRefund;
        }

        public String getIsCanShowRefundDetail() {
            return isCanShowRefundDetail;
        }

        public void setIsCanShowRefundDetail(String isCanShowRefundDetail) {
            this.isCanShowRefundDetail = isCanShowRefundDetail;
        }
    }

    public class PromotionInfo {
        public String titleDesc;
        public DialogDesc dialogDesc;
    }


    /**
     * Each list holds lines that the fragment joins with CRLF; for ["A", "B"] the text is
     * "A\r\nB", and an empty list gives an empty string.
     */
    public class DialogDesc {
        public String promotionName;
        public List<String> promotionDesc;
        public String promotionRuleName;
        public List<String> promotionRuleDesc;

    }

    /**
     * Counters arrive as strings. The fragment decides there are more pages by comparing pageId to
     * pageCount as text, so "2" against "3" means more and "3" against "3" means none.
     */
    public class PageInfo {
        /**
         * pageId : 1
         * pageSize : 10
         * recordCount : 1
         * pageCount : 1
         */

        public String pageId;
        public String pageSize;
        public String recordCount;
        public String pageCount;

    }
}
