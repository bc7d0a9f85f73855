package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ProductBean implements Serializable {
    public String spaceId;
    public String isSkinFaculty;
    public String from;
    public String productType;
    public boolean freeProduct;
    public boolean platformCharge;
    public String productId;
    public String cost;
    public String diseaseName;
    public String allergy;
    public boolean showGestation;
    public boolean skinFaculty;
    public String doctorId;
    public String doctorName;
    public String productName;
    public String intro;
    public String remark;
    public String isFreeProduct;
    public String serviceName;
    public String serviceType;
    public String serviceIntro;
    public boolean isShowGestation;
    public String isPlatformCharge;
    public String platformPrice;
    public String mPatientId;
    public String mPatientName;
    public String mPatientsPhone;
    public String mCaseId;
    public String mCaseType;

    public String getmPatientId() {
        return mPatientId;
    }

    public void setmPatientId(String mPatientId) {
        this.mPatientId = mPatientId;
    }

    public String getmPatientName() {
        return mPatientName;
    }

    public void setmPatientName(String mPatientName) {
        this.mPatientName = mPatientName;
    }

    public String getmPatientsPhone() {
        return mPatientsPhone;
    }

    public void setmPatientsPhone(String mPatientsPhone) {
        this.mPatientsPhone = mPatientsPhone;
    }

    public String getmCaseId() {
        return mCaseId;
    }

    public void setmCaseId(String mCaseId) {
        this.mCaseId = mCaseId;
    }

    public void setmCaseType(String mCaseType) {
        this.mCaseType = mCaseType;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setIsSkinFaculty(String isSkinFaculty) {
        this.isSkinFaculty = isSkinFaculty;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isFreeProduct() {
        return freeProduct;
    }

    public boolean isPlatformCharge() {
        return platformCharge;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getCost() {
        return cost;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getAllergy() {
        return allergy;
    }

    public boolean isShowGestation() {
        return showGestation;
    }

    public boolean isSkinFaculty() {
        return skinFaculty;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getIsSkinFaculty() {
        return isSkinFaculty;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsFreeProduct(String isFreeProduct) {
        this.isFreeProduct = isFreeProduct;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceIntro(String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setIsShowGestation(boolean isShowGestation) {
        this.isShowGestation = isShowGestation;
        this.showGestation = isShowGestation;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setIsPlatformCharge(String isPlatformCharge) {
        this.isPlatformCharge = isPlatformCharge;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }
}
