/*
 * Holds eleven text fields for one record, each stored and returned unchanged by a getter and
 * setter pair; the getters read through this., which behaves the same as a bare field name here.
 */
package com.selvotec.android.platform.data.entity;

public class DoctorCommentEntity {
    /**
     * Every field is a String, including agreeCount, postCount and time, so sorting or adding
     * these needs parsing first, since a text comparison orders "10" before "9".
     */
    private String agreeCount;
    private String attitude;
    private String content;
    private String doctorName;
    private String effect;
    private String id;
    private String patient;
    private String postCount;
    private String remedyMethod;
    private String tag;
    private String time;

    /**
     * Getters return null for any field whose setter was never called, so callers that concatenate
     * or compare these must handle null.
     */
    public String getAgreeCount() {
        return this.agreeCount;
    }

    public String getAttitude() {
        return this.attitude;
    }

    public String getContent() {
        return this.content;
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public String getEffect() {
        return this.effect;
    }

    public String getId() {
        return this.id;
    }

    public String getPatient() {
        return this.patient;
    }

    public String getPostCount() {
        return this.postCount;
    }

    public String getRemedyMethod() {
        return this.remedyMethod;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * Setters assign without trimming or checking, so empty strings and null are stored as given.
     */
    public void setAgreeCount(String agreeCount) {
        this.agreeCount = agreeCount;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setRemedyMethod(String remedyMethod) {
        this.remedyMethod = remedyMethod;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
