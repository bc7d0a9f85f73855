/*
 * Holds one doctor's display data as plain values with getters and setters and no logic of its
 * own. replyValue and replyTips differ from the other fields: they are public and have no
 * accessors.
 */
package com.selvotec.ptt.section;

public class DistrictDoctorInfo {
    private String spaceId;
    private String doctorId;
    private String name;
    private String fullGrade;
    private String hospitalFacultyFullName;
    private String logoUrl;
    /**
     * Counts and indices such as patientServedCnt, effectIndex and attitudeIndex are held as
     * String like every other field, and no numeric parsing happens in this class.
     */
    private String patientServedCnt;
    private String effectIndex;
    private String attitudeIndex;
    /**
     * These two public fields are read and written directly, since the class offers no getter or
     * setter for them.
     */
    public String replyValue;
    public String replyTips;

    public String getPatientServedCnt() {
        return patientServedCnt;
    }

    public void setPatientServedCnt(String patientServedCnt) {
        this.patientServedCnt = patientServedCnt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getFullGrade() {
        return fullGrade;
    }

    public void setFullGrade(String fullGrade) {
        this.fullGrade = fullGrade;
    }

    public String getHospitalFacultyFullName() {
        return hospitalFacultyFullName;
    }

    public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
        this.hospitalFacultyFullName = hospitalFacultyFullName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEffectIndex() {
        return effectIndex;
    }

    public void setEffectIndex(String effectIndex) {
        this.effectIndex = effectIndex;
    }

    public String getAttitudeIndex() {
        return attitudeIndex;
    }

    public void setAttitudeIndex(String attitudeIndex) {
        this.attitudeIndex = attitudeIndex;
    }
}
