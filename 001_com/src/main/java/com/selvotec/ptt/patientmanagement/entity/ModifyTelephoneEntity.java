package com.selvotec.ptt.patientmanagement.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of changing a patient's data or mobile: isSuccess "0" when it was not changed.
 */
public class ModifyTelephoneEntity extends ResponseData {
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
