package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Detail of an online (picture and text) consultation order: the order and patient, the steps of
 * its progress, the buttons that may be shown, and the case record the patient sent.
 */
public class NetCaseDetailNewEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String intentionId;
        public String caseId;
        public String baseFlowId;
        public String isFreeOrder;
        public String isGoTeamFlow;
        public OrderInfo orderInfo;
        public PatientInfo patientInfo;
        public ArrayList<StatusSteps> statusSteps;
        public ArrayList<ButtonInfo> btnArray;
        public Bingli bingliInfo;

        /**
         * The yellow tip (refund state) shows when the order carries one.
         */
        public boolean isShowRefundInfoButton() {
            return orderInfo != null && !TextUtils.isEmpty(orderInfo.tips);
        }

        /**
         * Only "1" lets a tap on the tip open the refund details.
         */
        public boolean isTipCanClick() {
            return orderInfo != null && TextUtils.equals("1", orderInfo.isTipCanClick);
        }
    }

    public static class OrderInfo {
        public String purchaseOrderId;
        public String orderType;
        public String payType;
        public String orderPrice;
        public String ctime;
        public String doctorId;
        public String doctorName;
        public String hospitalName;
        public String hospitalFaculty;
        public String spaceId;
        public String patientId;
        public String tips;
        public String isTipCanClick;
        public String showUrgeBtn;
        public String goToNewAdviceEntrance;
        public String sourceId4Advice;
        public String sourceType4Advice;
    }

    public static class PatientInfo {
        public String patientName;
        public String sexAge;
        public String gestation;
    }

    public static class StatusSteps {
        public String desc;
        public String code;
        public String value;

        /**
         * value "1" is a step done, "2" a cancelled one.
         */
        public boolean isOk() {
            return TextUtils.equals("1", value);
        }

        public boolean isCanceled() {
            return TextUtils.equals("2", value);
        }
    }

    public static class ButtonInfo {
        public String type;
        public String title;
        public String isShow;

        public boolean isShow() {
            return TextUtils.equals("1", isShow);
        }
    }

    public static class Bingli {
        public String title;
        public String hopeHelp;
        public ArrayList<String> diseaseNameList;
        public ArrayList<PatientCourseTime> patientCourseTime;
        public ArrayList<Allergy> allergyList;
        public ArrayList<MedicalHistory> medicalHistoryList;
        public ArrayList<String> hospitalList;
        public MedicineList medicineList;
        public ArrayList<Condition> conditionList;
        public ArrayList<Attachment> checkAttachmentInfo;
    }

    public static class PatientCourseTime {
        public String patientCourseTime;
    }

    public static class Allergy {
        public String allergyHistory;
        public String time;
    }

    public static class MedicalHistory {
        public String medicalHistoryType;
        public String medicalHistoryDesc;
        public String time;
    }

    public static class MedicineList {
        public ArrayList<MedicineDesc> medicineDesc;
        public ArrayList<Attachment> medicineAttachments;
    }

    public static class MedicineDesc {
        public String medicineName;
        public String medicineDesc;
    }

    public static class Condition {
        public String conditionDesc;
        public String time;
    }

    public static class Attachment {
        public String id;
        public String type;
        public String url;
        public String thumbnailUrl;
        public String innerHtml;

        /**
         * A written report ("handWriter") opens as HTML, not in the picture viewer.
         */
        public boolean isHandWriter() {
            return "handWriter".equals(type);
        }
    }
}
