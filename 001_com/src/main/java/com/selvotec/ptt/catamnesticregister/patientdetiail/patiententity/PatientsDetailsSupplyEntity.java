package com.selvotec.ptt.catamnesticregister.patientdetiail.patiententity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of sending more data for a report or a surgery: isSuccess "1" when it was taken.
 */
public class PatientsDetailsSupplyEntity extends ResponseData {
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
