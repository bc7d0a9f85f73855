package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 电话预约进度: the doctor, the steps of the appointment so far, and whether the user may urge it
 * (isOpenReminder "1").
 */
public class TelAppointmentProcessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public ArrayList<Process> process;
        public String isOpenReminder;
    }

    public static class DoctorInfo {
        public String headImageUrl;
        public String name;
        public String grade;
        public String hospital;
        public String hospitalFacultyName;
    }

    public static class Process {
        public String time;
        public String content;
    }
}
