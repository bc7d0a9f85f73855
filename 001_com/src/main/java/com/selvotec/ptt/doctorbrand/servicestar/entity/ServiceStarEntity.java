/*
 * Holds the display data for one service-star doctor row: name, title, department, skill,
 * experience, avatar URL, doctor id and a type string. ServiceStarAdapter reads it to fill a row
 * and to open the doctor's page. The type is compared with HospitalHomeActivity's type constants
 * to choose the analytics event and whether the department is shown.
 */
package com.selvotec.ptt.doctorbrand.servicestar.entity;

public class ServiceStarEntity {

    private String mDoctorName;

    private String mDoctorProfession;

    private String mDoctorSection;

    private String mDoctorSkill;

    private String mDoctorExperence;

    private String mDoctorHead;

    private String mDoctorId;

    /**
     * Must be non-null when the adapter binds or clicks a row, because the adapter calls equals on
     * it directly.
     */
    private String mType;

    /**
     * All eight parameters are Strings, so swapping two of them still compiles. The order must be
     * name, profession, section, skill, experience, head, id, type.
     */
    public ServiceStarEntity(String doctorName, String doctorProfession, String doctorSection, String doctorSkill, String doctorExperence, String doctorHead, String doctorId, String type) {
        mDoctorName = doctorName;
        mDoctorProfession = doctorProfession;
        mDoctorSection = doctorSection;
        mDoctorSkill = doctorSkill;
        mDoctorExperence = doctorExperence;
        mDoctorHead = doctorHead;
        mDoctorId = doctorId;
        mType = type;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    public void setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
    }

    public String getDoctorProfession() {
        return mDoctorProfession;
    }

    public void setDoctorProfession(String doctorProfession) {
        this.mDoctorProfession = doctorProfession;
    }

    public String getDoctorSection() {
        return mDoctorSection;
    }

    public void setDoctorSection(String doctorSection) {
        this.mDoctorSection = doctorSection;
    }

    public String getDoctorSkill() {
        return mDoctorSkill;
    }

    public void setDoctorSkill(String doctorSkill) {
        this.mDoctorSkill = doctorSkill;
    }

    public String getDoctorExperence() {
        return mDoctorExperence;
    }

    public void setDoctorExperence(String doctorExperence) {
        this.mDoctorExperence = doctorExperence;
    }

    public String getDoctorHead() {
        return mDoctorHead;
    }

    public void setDoctorHead(String doctorHead) {
        this.mDoctorHead = doctorHead;
    }

    /**
     * The id passed to DoctorHomeActivity when the row is tapped.
     */
    public String getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(String doctorId) {
        this.mDoctorId = doctorId;
    }

    public String getType() {
        return mType;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what stores the value
     * and keeps the assignment from writing the parameter to itself.
     */
    public void setType(String mType) {
        this.mType = mType;
    }
}
