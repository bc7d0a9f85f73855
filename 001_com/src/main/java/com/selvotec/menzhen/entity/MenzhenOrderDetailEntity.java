package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of the clinic order detail (onlineregistration_getOrderInfo, telorder_getOrderInfo):
 * the order's progress steps with their texts and buttons, the clinic and doctor, the patient, the
 * payment, and the ids that the page's buttons pass on. Flags are "1" for yes.
 */
public class MenzhenOrderDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public OrderData orderData;
        public MenzhenInfo onlineDoctorInfo;
        public PatientInfo patientInfo;
        public BasicOrderInfo basicOrderDetail;
        public ExtraInfo extraInfo;
    }

    public static class TitleInfo {
        public String title;
    }

    public static class OrderData {
        public TitleInfo titleInfo;
        public ArrayList<OrderProgressInfo> orderDetail;
        public String contactMsg;
    }

    /**
     * One step of the order; step is "2" for done, "1" for the current one and "0" for one to
     * come.
     */
    public static class OrderProgressInfo {
        public String step;
        public String title;
        public String completeTitle;
        public String remainingTime;
        public ArrayList<OrderProgressDesc> textInfo;
        public ArrayList<OrderProgressButton> btnInfo;

        public static class OrderProgressDesc {
            public String text;
            public String color;
        }

        public static class OrderProgressButton {
            public String btnType;
            public String btnTitle;
            public String btnColor;
            public String baseFlowId;
        }
    }

    public static class MenzhenInfo {
        public TitleInfo titleInfo;
        public FacultyInfo facultyInfo;
        public TimeInfo timeInfo;
        public DoctorInfo doctorInfo;
    }

    public static class FacultyInfo {
        public String title;
        public String faculty;
        public String facultyType;
        public String facultyId;
    }

    public static class TimeInfo {
        public String title;
        public String time;
        public String shiftDayTime;
    }

    public static class DoctorInfo {
        public String title;
        public String isShowDoctorInfo;
        public String doctorId;
        public String name;
        public String headImageUrl;
        public String grade;
        public String hospital;
        public String subTitle;
        public String isShowDoctorLink;
    }

    public static class PatientInfo {
        public TitleInfo titleInfo;
        public String patientId;
        public String patientName;
        public String patientInfoTitle;
        public String sexAge;
        public String diseaseNameTitle;
        public ArrayList<String> diseaseNameList;
    }

    public static class BasicOrderInfo {
        public TitleInfo titleInfo;
        public String status;
        public String totalPrice;
        public String isFree;
        public TransInfos transInfos;
    }

    public static class TransInfos {
        public String youhuiquanToMoney;
        public String haodouToMoney;
        public String balanceAmount;
        public String thirdPartyAmount;
        public String payTime;
    }

    public static class ExtraInfo {
        public String compactId;
        public String spaceId;
        public String basicOrderItemId;
        public String registrationId;
        public String objId;
        public String objType;
    }
}
