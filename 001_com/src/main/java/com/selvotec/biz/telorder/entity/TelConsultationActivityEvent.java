package com.selvotec.biz.telorder.entity;

/**
 * Posted by a consultation list with the subsidy promotion to show: whether the banner shows, its
 * text and the rules behind it, for my net consultations or my doctors.
 */
public class TelConsultationActivityEvent {
    public boolean isMyNetConsultation;
    public boolean isMyDoctorPage;
    public boolean isShowBanner;
    public boolean isClickClose;
    public String bannerContent;
    public SubsidyRule subsidyRule;
}
