/*
 * Carries one doctor's display data as plain string fields, each read through a getter and
 * replaced through a setter. The setters assign without checks, so null or empty values are stored
 * exactly as given.
 */
package com.selvotec.internethospital.surgery.appointment.entity;

public class DoctorInfoListBean {
    /**
     * doctorId and spaceId are separate identifiers, each set and read on its own; nothing here
     * ties one to the other.
     */
    private String doctorId;
    private String spaceId;
    /**
     * doctorImg is kept as the string it was set to; this class neither loads it nor checks it.
     */
    private String doctorImg;
    private String doctorName;
    private String doctorGrade;
    private String doctorEducateGrade;
    private String doctorHospital;
    private String doctorFaculty;
    /**
     * The percentage and count fields are held as strings, so code that compares or sums them must
     * parse them itself and handle null or non-numeric text.
     */
    private String effectPercent;
    private String attitudePercent;
    private String voteCntIn2Years;
    private String diseaseVoteCnt;
    /**
     * Like the other text fields, doctorSpecialize is not trimmed or length-limited here.
     */
    private String doctorSpecialize;
    public String getSpaceId() {
        return spaceId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorGrade() {
        return doctorGrade;
    }

    public void setDoctorGrade(String doctorGrade) {
        this.doctorGrade = doctorGrade;
    }

    public String getDoctorEducateGrade() {
        return doctorEducateGrade;
    }

    public void setDoctorEducateGrade(String doctorEducateGrade) {
        this.doctorEducateGrade = doctorEducateGrade;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public String getDoctorFaculty() {
        return doctorFaculty;
    }

    public void setDoctorFaculty(String doctorFaculty) {
        this.doctorFaculty = doctorFaculty;
    }

    public String getEffectPercent() {
        return effectPercent;
    }

    public void setEffectPercent(String effectPercent) {
        this.effectPercent = effectPercent;
    }

    public String getAttitudePercent() {
        return attitudePercent;
    }

    public void setAttitudePercent(String attitudePercent) {
        this.attitudePercent = attitudePercent;
    }

    public String getVoteCntIn2Years() {
        return voteCntIn2Years;
    }

    public void setVoteCntIn2Years(String voteCntIn2Years) {
        this.voteCntIn2Years = voteCntIn2Years;
    }

    public String getDiseaseVoteCnt() {
        return diseaseVoteCnt;
    }

    public void setDiseaseVoteCnt(String diseaseVoteCnt) {
        this.diseaseVoteCnt = diseaseVoteCnt;
    }

    public String getDoctorSpecialize() {
        return doctorSpecialize;
    }

    public void setDoctorSpecialize(String doctorSpecialize) {
        this.doctorSpecialize = doctorSpecialize;
    }
}
