package com.selvotec.biz.privatehospital.entity;

/**
 * One recommended treatment package: its doctor and hospital, price and how many have booked it.
 */
public class ItemPackageDetailEntity {
    private String productid;
    private String doctorid;
    private String packageName;
    private String doctorName;
    private String grade;
    private String hospital;
    private String saleprice;
    private String cnt;

    public String getProductid() {
        return productid;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getGrade() {
        return grade;
    }

    public String getHospital() {
        return hospital;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getCnt() {
        return cnt;
    }
}
