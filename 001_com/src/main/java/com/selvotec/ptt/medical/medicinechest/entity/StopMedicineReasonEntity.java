/*
 * Request model for pausing a medicine. It holds the time, the patient-medicine id, the chosen
 * reason and a free-text other reason, each with a getter and setter.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 暂停用药请求类
 */
public class StopMedicineReasonEntity extends ResponseData {

    public String doTime;
    public String patientMedicineId;
    public String reason;
    public String otherReason;

    /**
     * The arguments follow the field order: doTime, patientMedicineId, reason, otherReason.
     */
    public StopMedicineReasonEntity(String doTime, String patientMedicineId, String reason, String otherReason) {
        this.doTime = doTime;
        this.patientMedicineId = patientMedicineId;
        this.reason = reason;
        this.otherReason = otherReason;
    }

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public StopMedicineReasonEntity() {

    }

    public String getPatientMedicineId() {
        return patientMedicineId;
    }

    public void setPatientMedicineId(String patientMedicineId) {
        this.patientMedicineId = patientMedicineId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }
}
