package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 医生出诊信息（doctor_getScheduleInfosByDoctorId）：医生、各医院的出诊时间、停诊/出诊说明、视频门诊和分享信息
 */
public class DoctorOutPatientInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public List<HospitalSchedule> hospitalSchedule;
        public ScheduleComment stopScheduleComment;
        public ScheduleComment startScheduleComment;
        public RemoteVideoInfo remoteVideoInfo;
        public RegistrPopUpText registrPopUpText;
        public ShareInfo shareInfo;
        public String scheduleComment;
    }

    public static class DoctorInfo implements Serializable {
        public String doctorId;
        public String hospitalId;
        public String doctorName;
        public String doctorGrade;
        public String headIamge;
        public String registeredCount;
        public String spaceId;
    }

    public static class HospitalSchedule implements Serializable {
        public String doctorId;
        public String hospitalId;
        public String hospitalName;
        public String hospitalFacultyName;
        public String hospitalType;
        public String canRegistration;
        public String canRegistrationText;
        public String treatedCount;
        public String evaluateCount;
        public String isCertified;
        public String isCertifiedText;
        public String haveMedicalInsurance;
        public String haveMedicalInsuranceText;
        public String rankInfoStr;
        public String needJump;
        public String hasNextBookingSchedule;
        public List<Schedule> scheduleList;
    }

    public static class Schedule implements Serializable {
        public String scheduleId;
        public String appointmentType;
        public String date;
        public String time;
        public String timeEn;
        public PopInfo popInfo;
    }

    public static class ScheduleComment implements Serializable {
        public String isStop;
        public String isStart;
        public String publishTime;
        public String stopScheduleContent;
        public String startScheduleContent;
    }

    public static class RemoteVideoInfo implements Serializable {
        public String isOpen;
        public String title;
        public String patientCount;
        public String buttonText;
    }

    public static class RegistrPopUpText implements Serializable {
        public String alertText;
        public String remark;
    }

    public static class PopInfo implements Serializable {
        public String title;
        public String detailDesc;
    }

    public static class ExtraInfo implements Serializable {
        public String name;
        public String partnerSource;
        public String wareId;
    }

    public static class ShareInfo implements Serializable {
        public String shareTitle;
        public String shareContent;
        public String sharePic;
        public String shareUrl;
    }
}
