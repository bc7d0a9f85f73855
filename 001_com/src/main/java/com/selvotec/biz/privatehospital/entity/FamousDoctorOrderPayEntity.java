package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 挂号成功: the booked visit (doctor, hospital, patient, time, fee, tips), the steps that follow,
 * and what to share.
 */
public class FamousDoctorOrderPayEntity extends ResponseEntity {
    public ContentBean content;

    public static class ContentBean {
        public String doctorName;
        public String hospitalName;
        public String hospitalAddress;
        public String hospitalPhone;
        public String patient;
        public String patientPhone;
        public String time;
        public String fee;
        public String tips;
        public List<Process> process;
        public ShareInfo shareInfo;
    }

    public static class Process {
        public String title;
        public String detail;
    }

    public static class ShareInfo {
        public String title;
        public String detail;
        public String url;
    }
}
