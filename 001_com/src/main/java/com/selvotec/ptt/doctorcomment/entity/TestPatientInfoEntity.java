/*
 * Plain mutable holder for a patient name and a relation string. Both are set by the constructor
 * and can be replaced through the setters, with no validation or null checks.
 */
package com.selvotec.ptt.doctorcomment.entity;

public class TestPatientInfoEntity {
    private String patientName;
    private String relation;

    public TestPatientInfoEntity(String patientName, String relation) {
        this.patientName = patientName;
        this.relation = relation;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getRelation() {
        return relation;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

}
