/*
 * Holds twenty-four text fields for one record, each exposed through a getter and setter that
 * store and return the value unchanged. Nothing here validates, converts or cross-checks fields,
 * so every field is null until set and keeps any string, empty or not. Values that look numeric or
 * dated, such as age, birthday and the two time bounds, stay text, and the three isShow fields are
 * strings rather than booleans.
 */
package com.selvotec.android.platform.data.entity;

public class BookingOrderEntity {
    private String address;
    /**
     * Age and birthday are stored independently; no code derives one from the other, so they can
     * disagree.
     */
    private String age;
    private String birthday;
    private String description;
    private String disease;
    private String doctorName;
    /**
     * fromTime and toTime are separate strings with no ordering check, so a toTime earlier than
     * fromTime is stored as given.
     */
    private String fromTime;
    private String goal;
    private String id;
    /**
     * idcard and paperstype are independent fields; nothing here checks one against the other.
     */
    private String idcard;
    /**
     * The three isShow fields are text, so callers test them by string comparison and must allow
     * for null when no setter has run.
     */
    private String isShowCancel;
    private String isShowReceive;
    private String isShowUserConfirm;
    private String lastHosital;
    private String lastTreatmentTitle;
    private String paperstype;
    private String province;
    /**
     * schedule and status have the same names and String type as in BookingOrderListEntity, so
     * values can be copied between the two without conversion.
     */
    private String schedule;
    private String sex;
    private String status;
    private String toTime;
    /**
     * userCategory and userCategoryDescription are set separately; nothing keeps the description
     * in step with the category.
     */
    private String userCategory;
    private String userCategoryDescription;
    private String userName;

    /**
     * Each getter returns the stored reference directly, null when the matching setter was never
     * called.
     */
    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    public String getDisease() {
        return disease;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getGoal() {
        return goal;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIsShowCancel() {
        return isShowCancel;
    }

    public String getIsShowReceive() {
        return isShowReceive;
    }

    public String getIsShowUserConfirm() {
        return isShowUserConfirm;
    }

    public String getLastHosital() {
        return lastHosital;
    }

    public String getLastTreatmentTitle() {
        return lastTreatmentTitle;
    }

    public String getPaperstype() {
        return paperstype;
    }

    public String getProvince() {
        return province;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getToTime() {
        return toTime;
    }

    public String getUserCategory() {
        return userCategory;
    }

    public String getUserCategoryDescription() {
        return userCategoryDescription;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each setter only assigns its argument; passing null clears the field and no other field
     * changes.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIsShowCancel(String isShowCancel) {
        this.isShowCancel = isShowCancel;
    }

    public void setIsShowReceive(String isShowReceive) {
        this.isShowReceive = isShowReceive;
    }

    public void setIsShowUserConfirm(String isShowUserConfirm) {
        this.isShowUserConfirm = isShowUserConfirm;
    }

    public void setLastHosital(String lastHosital) {
        this.lastHosital = lastHosital;
    }

    public void setLastTreatmentTitle(String lastTreatmentTitle) {
        this.lastTreatmentTitle = lastTreatmentTitle;
    }

    public void setPaperstype(String paperstype) {
        this.paperstype = paperstype;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setUserCategory(String userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserCategoryDescription(String userCategoryDescription) {
        this.userCategoryDescription = userCategoryDescription;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
