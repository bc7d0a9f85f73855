/*
 * Holds ten text fields for one record, each read and written through a plain getter and setter
 * pair with no checks, so every field starts as null and keeps whatever string a setter last
 * passed, including null or empty text.
 */
package com.selvotec.android.platform.data.entity;

public class AheadDiseaseDoctorEntity {
    /**
     * Every field is a String, including those whose names suggest counts, grades or identifiers,
     * and nothing here parses or converts them, so callers must turn text into numbers themselves.
     */
    private String id;
    private String name;
    private String homePageUrl;
    private String specialize;
    /**
     * The three is-prefixed fields are strings rather than booleans, so a test on them must
     * compare text and should allow for null when no setter has run.
     */
    private String isPhoneOpened;
    private String isBookingOpened;
    private String isCaseOpened;
    private String fullGrade;
    private String goodVoteCount;
    private String schedule;

    public String getFullGrade() {
        return fullGrade;
    }

    public String getGoodVoteCount() {
        return goodVoteCount;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsBookingOpened() {
        return isBookingOpened;
    }

    public String getIsCaseOpened() {
        return isCaseOpened;
    }

    public String getIsPhoneOpened() {
        return isPhoneOpened;
    }

    public String getName() {
        return name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getSpecialize() {
        return specialize;
    }

    public void setFullGrade(String fullGrade) {
        this.fullGrade = fullGrade;
    }

    public void setGoodVoteCount(String goodVoteCount) {
        this.goodVoteCount = goodVoteCount;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBookingOpened(String isBookingOpened) {
        this.isBookingOpened = isBookingOpened;
    }

    public void setIsCaseOpened(String isCaseOpened) {
        this.isCaseOpened = isCaseOpened;
    }

    public void setIsPhoneOpened(String isPhoneOpened) {
        this.isPhoneOpened = isPhoneOpened;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSpecialize(String specialize) {
        this.specialize = specialize;
    }
}
