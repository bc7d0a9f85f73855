package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * What the see-ray (follow-up with check results) form starts from: the user's patients and how
 * many images one check may hold.
 */
public class InitSeeRaySubmitDataEntity extends ResponseData {
    public Content content;

    public static class Content {
        public ArrayList<Patient> patientList;
        public String imagesMax;
    }

    /**
     * isSelected marks, on the client, the patient the form is for.
     */
    public static class Patient {
        public String patientId;
        public String patientName;
        public String relationship;
        public String phoneNumber;
        public boolean isSelected;
    }
}
