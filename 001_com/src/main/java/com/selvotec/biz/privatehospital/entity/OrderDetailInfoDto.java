package com.selvotec.biz.privatehospital.entity;

import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;

/**
 * The famous-doctor order being filled in, shared by its screens: the patient, phone and pictures
 * kept as for a VIP appointment, and the user, doctor, product, registration ware, visit time and
 * place of this order; isReturn4Patient "1" for a returning patient.
 */
public class OrderDetailInfoDto extends PatientOrderInfoDto {

    private static OrderDetailInfoDto orderInstance;

    private String userId;
    private String doctorId;
    private String productId;
    private String registrwareId;
    private String meetingTime;
    private String province;
    private String city;
    private String isReturn4Patient;

    public static synchronized OrderDetailInfoDto getInstance() {
        if (orderInstance == null) {
            orderInstance = new OrderDetailInfoDto();
        }
        return orderInstance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRegistrwareId() {
        return registrwareId;
    }

    public void setRegistrwareId(String registrwareId) {
        this.registrwareId = registrwareId;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsReturn4Patient() {
        return isReturn4Patient;
    }

    public void setIsReturn4Patient(String isReturn4Patient) {
        this.isReturn4Patient = isReturn4Patient;
    }
}
