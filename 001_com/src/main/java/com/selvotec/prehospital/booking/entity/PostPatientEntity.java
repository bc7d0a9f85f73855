package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer to saving a patient: the id the server gave it.
 */
public class PostPatientEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String patientId;
    }
}
