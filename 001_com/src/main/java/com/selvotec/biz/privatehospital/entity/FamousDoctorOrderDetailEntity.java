package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 名医门诊订单详情: the order's progress steps and their buttons, the visit and its doctor, the
 * patient with the case and its photos, and the order's payment.
 */
public class FamousDoctorOrderDetailEntity extends ResponseEntity {
    public ContentBean content;

    public static class ContentBean {
        public List<StatusFlowBean> statusFlow;
        public RegistrDoctorInfoBean registrDoctorInfo;
        public PatientInfoBean patientInfo;
        public OrderInfoBean orderInfo;
    }

    /**
     * currentStatus "1" done, "2" the current step, "0" still to come.
     */
    public static class StatusFlowBean {
        public String currentStatus;
        public String title;
        public String subTitle;
        public String hint;
        public List<BtnInfoBean> btnInfo;
    }

    /**
     * btnStatus "3" shows the button disabled.
     */
    public static class BtnInfoBean {
        public String btnType;
        public String btnTitle;
        public String btnStatus;
    }

    public static class RegistrDoctorInfoBean {
        public String scheduleInfo;
        public String time;
        public String hospital;
        public String address;
        public String hospitalPhone;
        public String isPhone;
        public DoctorInfoBean doctorInfo;
    }

    public static class DoctorInfoBean {
        public String doctorId;
        public String doctorName;
        public String headImage;
        public String doctorGrade;
        public String doctorEducateGrade;
        public String doctorHospitalName;
        public String doctorFacultyName;
    }

    public static class PatientInfoBean {
        public String patientId;
        public String patientName;
        public String sex;
        public String age;
        public String patientPhone;
        public BingliInfoBean bingliInfo;
    }

    public static class BingliInfoBean {
        public String diseaseName;
        public String conditionDesc;
        public List<AttachmentInfoBean> attachmentInfo;
    }

    public static class AttachmentInfoBean {
        public String thumbnailUrl;
        public String murl;
        public String url;
    }

    public static class OrderInfoBean {
        public String registrOrderId;
        public String baseFlowId;
        public String consultUrl;
        public String spaceId;
        public String hospitalId;
        public String fee;
        public String createTime;
    }
}
