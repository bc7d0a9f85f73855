/*
 * Carries one doctor row from a search result: identity, hospital and faculty names, vote and
 * index figures as strings, a schedule, three booking, case and phone flags and a two-week case
 * count. Only accessors and a short toString are present; nothing converts or checks the values.
 */
package com.selvotec.android.platform.data.entity;

public class SearchDoctorEntity {

    private String id;
    private String name;
    private String logoUrl;
    /**
     * goodVoteCount, like the other figures, is kept as text. A caller doing arithmetic must parse
     * it and allow for null.
     */
    private String goodVoteCount;
    /**
     * thankCommentCount, effectIndex, attitudeIndex and casePostCount2Week start as empty strings.
     * An unset one reads back "", while the other String fields read back null. A setter can still
     * store null in any of them.
     */
    private String thankCommentCount = "";
    private String effectIndex = "";
    private String attitudeIndex = "";
    private String fullGrade;
    /**
     * Unlike DoctorListEntity, which has specialze and homePageUrl, this type has specialize and
     * no home page URL. Code converting between the two cannot rely on identical accessor names.
     */
    private String specialize;
    private String hospitalName;
    private String hospitalFacultyName;
    private String schedule;
    /**
     * The flags default to false. Their accessor names drop "is", giving the properties
     * bookingOpened, caseOpened and phoneOpened.
     */
    private boolean isBookingOpened;
    private boolean isCaseOpened;
    private boolean isPhoneOpened;
    private String promotionType;

    private String casePostCount2Week = "";

    /**
     * Leaves the four preset strings empty, the other strings null and the flags false.
     */
    public SearchDoctorEntity() {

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

    public String getSpecialize() {
        return specialize;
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

    public void setSpecialize(String specialize) {
        this.specialize = specialize;
    }

    public void setThankCommentCount(String thankCommentCount) {
        this.thankCommentCount = thankCommentCount;
    }

    @Override
    public String toString() {
        // Joins id, name, fullGrade, hospitalName and hospitalFacultyName with spaces, and unset
        // values print as "null". For example, id "5", name "D", no grade, hospital "H" and
        // faculty "F" give "5 D null H F".
        return id + " " + name + " " + fullGrade + " " + hospitalName + " " + hospitalFacultyName;
    }
}
