/*
 * Plain bean of two private string fields with getters and setters; DiaryPush carries it as event
 * data.
 */
package com.selvotec.ptt.medical.diary.entity;

public class PushEntity {

    private String cm;
    private String patientId;

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
