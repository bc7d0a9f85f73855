package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * isDataCompleted "1" when the patient's data is complete for the booking, "0" when it is not;
 * isReturn4Patient tells whether the patient has been to this doctor before.
 */
public class CheckPatientInfoResultEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isDataCompleted;
        public String isReturn4Patient;
    }
}
