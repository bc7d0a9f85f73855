package com.selvotec.ptt.flow.entity;

/**
 * The values of a flow detail that every item view of the conversation shares (who owns the flow,
 * the doctor, the patient, the case), taken from FlowDetailEntity.FlowContentEntity once per load.
 */
public class ItemCommonEntity {
    private String isOwner;
    private FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo;
    private String caseId;
    private String caseType;
    private FlowDetailEntity.FlowContentEntity.PatientInfoEntity patientInfo;
    private FlowDetailEntity.FlowContentEntity.UserInfoEntity userInfo;
    private FlowDetailEntity.FlowContentEntity.Booking booking;
    private FlowDetailEntity.FlowContentEntity.Phone phone;
    private FlowDetailEntity.FlowContentEntity.DoctorServicesEntity doctorServices;
    private String canScaleFill;
    private String isShowHolidayNotice;
    private String isOpenRegistration;
    private boolean guideFlow;

    public String getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    public FlowDetailEntity.FlowContentEntity.DoctorInfoEntity getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public FlowDetailEntity.FlowContentEntity.PatientInfoEntity getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(FlowDetailEntity.FlowContentEntity.PatientInfoEntity patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setUserInfo(FlowDetailEntity.FlowContentEntity.UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public FlowDetailEntity.FlowContentEntity.Booking getBooking() {
        return booking;
    }

    public void setBooking(FlowDetailEntity.FlowContentEntity.Booking booking) {
        this.booking = booking;
    }

    public FlowDetailEntity.FlowContentEntity.Phone getPhone() {
        return phone;
    }

    public void setPhone(FlowDetailEntity.FlowContentEntity.Phone phone) {
        this.phone = phone;
    }

    public FlowDetailEntity.FlowContentEntity.DoctorServicesEntity getDoctorServices() {
        return doctorServices;
    }

    public void setDoctorServices(FlowDetailEntity.FlowContentEntity.DoctorServicesEntity doctorServices) {
        this.doctorServices = doctorServices;
    }

    public String getCanScaleFill() {
        return canScaleFill;
    }

    public void setCanScaleFill(String canScaleFill) {
        this.canScaleFill = canScaleFill;
    }

    public String getIsShowHolidayNotice() {
        return isShowHolidayNotice;
    }

    public void setIsShowHolidayNotice(String isShowHolidayNotice) {
        this.isShowHolidayNotice = isShowHolidayNotice;
    }

    public String getIsOpenRegistration() {
        return isOpenRegistration;
    }

    public void setIsOpenRegistration(String isOpenRegistration) {
        this.isOpenRegistration = isOpenRegistration;
    }

    public boolean isGuideFlow() {
        return guideFlow;
    }

    public void setGuideFlow(boolean guideFlow) {
        this.guideFlow = guideFlow;
    }
}
