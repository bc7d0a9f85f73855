/*
 * Wraps a single ContentBean as the content of a ResponseData subclass; the bean holds a patient
 * name and four fields named as yes/no checks. Every getter returns the value its setter last
 * stored, or null if none was set.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

public class RecipeRegisterAuthorityEntity extends ResponseData {


    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created on its own without an outer
     * RecipeRegisterAuthorityEntity.
     */
    public static class ContentBean {
        /**
         * The is-prefixed fields are Strings, not booleans, so their values are kept exactly as
         * supplied and not interpreted here.
         */
        private String isFlowExist;
        private String isTreated;
        private String isRecipeDone;
        private String patientName;
        private String isSkinDepartment;

        public String getIsFlowExist() {
            return isFlowExist;
        }

        public void setIsFlowExist(String isFlowExist) {
            this.isFlowExist = isFlowExist;
        }

        public String getIsTreated() {
            return isTreated;
        }

        public void setIsTreated(String isTreated) {
            this.isTreated = isTreated;
        }

        public String getIsRecipeDone() {
            return isRecipeDone;
        }

        public void setIsRecipeDone(String isRecipeDone) {
            this.isRecipeDone = isRecipeDone;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getIsSkinDepartment() {
            return isSkinDepartment;
        }

        public void setIsSkinDepartment(String isSkinDepartment) {
            this.isSkinDepartment = isSkinDepartment;
        }
    }
}
