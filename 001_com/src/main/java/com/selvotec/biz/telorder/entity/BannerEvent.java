package com.selvotec.biz.telorder.entity;

/**
 * Posted by a consultation list to show or close the subsidy banner of the page that holds it
 * (my net consultations or my doctors).
 */
public class BannerEvent {
    public boolean isMyNetConsultation;
    public boolean isMyDoctorPage;
    public boolean isClickClose;
}
