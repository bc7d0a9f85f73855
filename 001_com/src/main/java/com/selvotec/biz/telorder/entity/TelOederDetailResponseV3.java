package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 电话咨询订单详情 (V3): the order's steps with their buttons, the call and its doctor, the patient,
 * the payment, and the ids the page's actions need.
 */
public class TelOederDetailResponseV3 extends ResponseEntity {
    public Content content;

    public static class Content {
        public OrderData orderData;
        public OrderInfo orderInfo;
        public PatientInfo patientInfo;
        public BasicOrderDetail basicOrderDetail;
        public ExtraData extraData;
    }

    public static class OrderData {
        public TitleInfo titleInfo;
        public ArrayList<OrderStep> orderSteps;
    }

    public static class TitleInfo {
        public String title;
    }

    /**
     * step "2" done, "1" in progress, "0" still to come.
     */
    public static class OrderStep {
        public String step;
        public String title;
        public String completeTitle;
        public TextInfo textInfo;
        public Schedule schedule;
        public ArrayList<BtnInfo> btnInfos;
    }

    public static class TextInfo {
        public String text;
        public String color;
    }

    public static class Schedule {
        public String title;
        public String url;
        public ArrayList<TextInfo> scheduleList;
    }

    /**
     * btnColor "1" is the highlighted button.
     */
    public static class BtnInfo {
        public String btnType;
        public String btnTitle;
        public String btnColor;
        public String img;
        public String baseFlowId;
        public String helpPhone;
    }

    public static class OrderInfo {
        public String title;
        public String callTimeTitle;
        public String callTime;
        public DoctorInfo doctorInfo;
        public RecordInfo recordInfo;
    }

    public static class DoctorInfo {
        public String doctorId;
        public String spaceId;
        public String name;
        public String title;
        public String grade;
        public String headImageUrl;
        public String hospital;
        public String hospitalFacultyName;
    }

    public static class RecordInfo {
        public String title;
        public String text;
        public String btnColor;
        public String isShowRecord;
        public String isHaveRecord;
    }

    public static class PatientInfo {
        public String title;
        public String patientId;
        public String patientName;
        public String sexAge;
        public String patientMobile;
        public String patientInfoTitle;
        public String diseaseNameTitle;
        public ArrayList<String> diseaseNameList;
        public String executeTelTitle;
        public String executeTel;
        public String isCanChange;
    }

    public static class BasicOrderDetail {
        public String title;
        public String status;
        public String isFree;
        public String totalPrice;
        public String ctime;
        public TransInfos transInfos;
    }

    public static class TransInfos {
        public String youhuiquanToMoney;
        public String haodouToMoney;
        public String balanceAmount;
        public String thirdPartyAmount;
        public String payTime;
    }

    public static class ExtraData {
        public String purchaseOrderId;
        public String telOrderId;
        public String isGoReason;
        public String compactId;
        public String objId;
        public String objType;
    }
}
