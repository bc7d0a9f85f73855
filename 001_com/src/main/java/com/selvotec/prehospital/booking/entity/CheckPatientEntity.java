package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer of booking_checkPatient4Space: whether the patient is known to the doctor and has complete data.
 */
public class CheckPatientEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isOldPatient;
        public String isDataCompleted;
        public String isHasUnFinishedOrder;
    }
}
