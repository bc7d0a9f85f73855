package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of onlinehospital_getGeneralFacultyDetail: the registration shifts of one general
 * department on one day, each with its state ("valid", "overdue" or none left), the number left
 * and the doctors who see patients in it.
 */
public class GeneralFacultyDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String pageTitle;
        public ArrayList<RegistrationInfo> registrationList;
    }

    public static class RegistrationInfo {
        public String shiftId;
        public String time;
        public String acceptTime;
        public String status;
        public String statusDesc;
        public String remainNum;
        public String remainFreeNumText;
        public String btn;
        public DoctorInfo doctorInfo;
    }

    public static class DoctorInfo {
        public String numInfoText;
        public String hintInfo;
        public ArrayList<Doctor> doctorList;
        /** Whether the row shows its doctor list; kept here so it outlives the row's view. */
        public transient boolean isDoctorInfoOpen;
    }

    public static class Doctor {
        public String doctorId;
        public String name;
        public String headImageUrl;
        public String grade;
        public String hospital;
        public String faculty;
    }
}
