package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of onlinehospital_getGeneralFacultyDoctorList: the doctors who see patients in one
 * general department on one day. isSanJia is "1" for a doctor of a top-grade hospital.
 */
public class CommonListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String pageTitle;
        public ArrayList<DoctorInfo> doctorList;
    }

    public static class DoctorInfo {
        public String doctorId;
        public String name;
        public String headImageUrl;
        public String hospital;
        public String faculty;
        public String fullGrade;
        public String specialize;
        public String isSanJia;
    }
}
