/*
 * Carries one doctor row for a list: identity, display text, vote and index figures kept as
 * strings, three booking, case and phone flags, a schedule and a two-week case count. Values enter
 * only through setters and leave through getters. Nothing is parsed or checked, and toString gives
 * a compact debug line.
 */
package com.selvotec.android.platform.data.entity;

public class DoctorListEntity {
    private String id;
    private String name;
    private String logoUrl;
    /**
     * The counts and indices from here to fullGrade are held as raw strings. Any caller doing
     * arithmetic must parse them and expect null when a setter was never called.
     */
    private String goodVoteCount;
    private String thankCommentCount;
    private String effectIndex;
    private String attitudeIndex;
    private String fullGrade;
    private String specialze;
    private String homePageUrl;
    private String hospitalName;
    private String hospitalFacultyName;
    /**
     * The three flags default to false. Their accessors drop the field's "is" prefix, so the bean
     * property names are bookingOpened, caseOpened and phoneOpened.
     */
    private boolean isBookingOpened;
    private boolean isCaseOpened;
    private boolean isPhoneOpened;
    private String promotionType;

    private String schedule;


    private String casePostCount2Week;

    /**
     * Leaves every String field null and every flag false until the setters fill them in.
     */
    public DoctorListEntity() {

    }

    public String getAttitudeIndex() {
        return attitudeIndex;
    }

    public String getCasePostCount2Week() {
        return casePostCount2Week;
    }

    public String getEffectIndex() {
        return effectIndex;
    }

    public String getFullGrade() {
        return fullGrade;
    }

    public String getGoodVoteCount() {
        return goodVoteCount;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public String getHospitalFacultyName() {
        return hospitalFacultyName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getSpecialze() {
        return specialze;
    }

    public String getThankCommentCount() {
        return thankCommentCount;
    }

    public boolean isBookingOpened() {
        return isBookingOpened;
    }

    public boolean isCaseOpened() {
        return isCaseOpened;
    }

    public boolean isPhoneOpened() {
        return isPhoneOpened;
    }

    public void setAttitudeIndex(String attitudeIndex) {
        this.attitudeIndex = attitudeIndex;
    }

    public void setBookingOpened(boolean isBookingOpened) {
        this.isBookingOpened = isBookingOpened;
    }

    public void setCaseOpened(boolean isCaseOpened) {
        this.isCaseOpened = isCaseOpened;
    }

    public void setCasePostCount2Week(String casePostCount2Week) {
        this.casePostCount2Week = casePostCount2Week;
    }

    public void setEffectIndex(String effectIndex) {
        this.effectIndex = effectIndex;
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

    public void setHospitalFacultyName(String hospitalFacultyName) {
        this.hospitalFacultyName = hospitalFacultyName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneOpened(boolean isPhoneOpened) {
        this.isPhoneOpened = isPhoneOpened;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSpecialze(String specialze) {
        this.specialze = specialze;
    }

    public void setThankCommentCount(String thankCommentCount) {
        this.thankCommentCount = thankCommentCount;
    }

    @Override
    public String toString() {
        // Only id, name, fullGrade and goodVoteCount are separated by spaces; the rest are glued
        // on with no separator, and StringBuilder writes an unset String as "null". With id "7",
        // name "Li", fullGrade "A", goodVoteCount "3" and everything else unset, the result is "7
        // Li A 3nullnullnullfalsefalsefalsenullnull". The schedule, logoUrl, the three text
        // figures and the case count are not printed.
        return new StringBuilder().append(id).append(" ").append(name)
                .append(" ").append(fullGrade).append(" ").append(goodVoteCount).append(homePageUrl).append(hospitalFacultyName)
                .append(hospitalName).append(isBookingOpened).append(isCaseOpened).append(isPhoneOpened).append(promotionType).append(specialze
                ).toString();
    }
}
