package com.selvotec.prehospital.booking.detail;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Answer of the free booking order detail: the progress steps with their buttons, the clinic and
 * doctor, the patient and the order's ids.
 */
public class BookingGetOrderDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<StatusFlow> statusFlow;
        public BookingDoctorInfo bookingDoctorInfo;
        public PatientInfo patientInfo;
        public OrderInfo orderInfo;
    }

    /**
     * One progress step; currentStatus "1" is done and "2" is the step the order is at.
     */
    public static class StatusFlow {
        public String currentStatus;
        public String title;
        public String subTitle;
        public String hint;
        public ArrayList<BtnInfoBean> btnInfo;
    }

    public static class BtnInfoBean {
        public String btnType;
        public String btnTitle;
        public String btnStatus;
        public String btnUrl;
    }

    public static class BookingDoctorInfo {
        public String title;
        public FacultyInfo facultyInfo;
        public String timeTitle;
        public String time;
        public String addressTitle;
        public String address;
        public DoctorInfo doctorInfo;
    }

    public static class FacultyInfo {
        public String title;
        public String facultyName;
        public String facultyType;
    }

    public static class DoctorInfo {
        public String title;
        public String doctorId;
        public String doctorName;
        public String headImage;
        public String doctorGrade;
        public String doctorEducateGrade;
        public String doctorHospitalName;
        public String doctorFacultyName;
    }

    public static class PatientInfo {
        public String title;
        public String patientId;
        public String patientName;
        public String patientInfoTitle;
        public String sexAge;
        public String diseaseTitle;
        public String diseaseName;
        public String reservedTitle;
        public String reservedPhone;
    }

    public static class OrderInfo {
        public String freeBookingOrderId;
        public String baseFlowId;
        public String intentionId;
        public String diagnoseDate;
        public String consultUrl;
        public String proposalId;
        public String tips;
        public String createTime;
    }
}
