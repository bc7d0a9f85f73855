package com.selvotec.biz.privatehospital.entity;

/**
 * How many packages and doctors serve a faculty; isFirstFaculty "1" when it is a first-level one.
 */
public class ItemServiceEntity {
    private String facultyId;
    private String isFirstFaculty;
    private String packageCnt;
    private String doctorCnt;

    public String getFacultyId() {
        return facultyId;
    }

    public String getIsFirstFaculty() {
        return isFirstFaculty;
    }

    public String getPackageCnt() {
        return packageCnt;
    }

    public String getDoctorCnt() {
        return doctorCnt;
    }
}
