/*
 * Carries the patient-medicine id, patient id and time for a request to continue a paused medicine
 * on one day this month. getIsSuccess exposes the success flag from the response.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 继续本月某一天用药  entity
 */
public class ResumeStopMedicineDaysEntity extends ResponseData {

    public Content content;
    /**
     * 患者id
     */
    public String patientId;
    /**
     * 用药 id
     */
    public String patientMedicineId;
    public String doTime;

    /**
     * Throws NullPointerException while content is null.
     */
    public int getIsSuccess() {
        return content.isSuccess;
    }

    public class Content {
        public int isSuccess;
    }

    /**
     * patientMedicineId comes first here, before patientId.
     */
    public ResumeStopMedicineDaysEntity(String patientMedicineId, String patientId, String doTime) {
        this.patientMedicineId = patientMedicineId;
        this.patientId = patientId;
        this.doTime = doTime;
    }

}
