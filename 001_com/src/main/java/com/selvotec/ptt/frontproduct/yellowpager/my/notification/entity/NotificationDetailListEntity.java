package com.selvotec.ptt.frontproduct.yellowpager.my.notification.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class NotificationDetailListEntity extends ResponseEntity implements Serializable {

    public static class NotificationDetailEntity implements Serializable {
        public String detail;
        public String bookingDetailBtn;
        public String reapply;
        public String startPatientFile;
        public String subscriptDetailBtn;
        public String shareBtn;
        public String sourceUrl;
        public String operationLetter;
        public String sourceType;
        public String sourceId;
        public String serviceDef;
        public String threadType;
        public String caseType;
        public String patientId;
        public String patientName;
        public String shareTitle;
        public String shareContent;
        public String recipeDetailId;

        public String getDetail() {
            return detail;
        }

        public String getBookingDetailBtn() {
            return bookingDetailBtn;
        }

        public String getReapply() {
            return reapply;
        }

        public String getStartPatientFile() {
            return startPatientFile;
        }

        public String getSubscriptDetailBtn() {
            return subscriptDetailBtn;
        }

        public String getShareBtn() {
            return shareBtn;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getOperationLetter() {
            return operationLetter;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getServiceDef() {
            return serviceDef;
        }

        public String getThreadType() {
            return threadType;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getRecipeDetailId() {
            return recipeDetailId;
        }
    }
}
