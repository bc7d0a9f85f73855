package com.selvotec.ptt.patientmanagement.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of intention_newPatient: isSuccess holds the new patient's id.
 */
public class AddNewPatientEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String isSuccess;

        public String getIsSuccess() {
            return isSuccess;
        }
    }
}
