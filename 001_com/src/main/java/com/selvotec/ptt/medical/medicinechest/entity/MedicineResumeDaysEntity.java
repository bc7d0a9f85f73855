/*
 * Holds the patient id, medicine id and expiry for a request to resume a medicine on one day this
 * month. getIsSuccess reads the success flag from the response content.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 续期本月某一天用药  entity
 */
public class MedicineResumeDaysEntity extends ResponseData {

    public Content content;

    /**
     * Throws NullPointerException while content is null, for example before a response has filled
     * it.
     */
    public int getIsSuccess() {
        return content.isSuccess;
    }

    /**
     * Non-static inner class, so it is tied to an enclosing entity.
     */
    public class Content {
        public int isSuccess;
    }

    /**
     * 患者id
     */
    String patientId;
    /**
     * 药品id
     */
    String medicineId;
    /**
     * 药品过期时间
     */
    String validity;

    public MedicineResumeDaysEntity(String patientId, String medicineId, String validity) {
        this.patientId = patientId;
        this.medicineId = medicineId;
        this.validity = validity;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getValidity() {
        return validity;
    }

}
