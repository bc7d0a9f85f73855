package com.selvotec.biz.telorder.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 电话咨询订单详情 (newer pages): the order, its steps and bottom buttons, the call and its
 * recordings, the case (bingli) with its history and photos, and what to share.
 */
public class TelOrderDetailNewEntity extends ResponseEntity {
    public Content content;

    public Share getShare() {
        return content == null || content.orderDetail == null ? null : content.orderDetail.share;
    }

    public static class Content {
        public OrderDetail orderDetail;
    }

    public static class OrderDetail {
        public String purchaseOrderId;
        public String telOrderId;
        public String intentionId;
        public String proposalId;
        public String flowId;
        public String teamFlowId;
        public String teamStatus;
        public String doctorId;
        public String doctorName;
        public String spaceId;
        public String hospital;
        public String section;
        public String patientId;
        public String patientName;
        public String patientMobile;
        public String patientNotice;
        public String statusDesc;
        public String serviceType;
        public String cost;
        public String callTime;
        public String ctime;
        public String payTime;
        public String cancelTime;
        public String suggestion;
        public String commonQuestions;
        public String isShowSchedule;
        public String lastSchedule;
        public String showTelRecord;
        public String existTelRecords;
        public String telRecordTips;
        public String showRefundTip;
        public ArrayList<StatusSteps> statusSteps;
        public ArrayList<ButtonInfo> btnArray;
        public BingLi bingli;
        public Share share;

        public boolean isShowTelRecord() {
            return TextUtils.equals("1", showTelRecord);
        }

        public boolean isShowRefundTip() {
            return TextUtils.equals("1", showRefundTip);
        }
    }

    /**
     * value "1" done, "2" cancelled.
     */
    public static class StatusSteps {
        public String desc;
        public String code;
        public String value;

        public boolean isOk() {
            return TextUtils.equals("1", value);
        }

        public boolean isCanceled() {
            return TextUtils.equals("2", value);
        }
    }

    /**
     * A bottom button: its type as a number, its title, whether it shows and whether it is grey.
     */
    public static class ButtonInfo {
        public String type;
        public String title;
        public String isShow;
        public String isGray;

        public boolean isShow() {
            return TextUtils.equals("1", isShow);
        }

        public int getTypeInt() {
            try {
                return Integer.parseInt(type);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static class BingLi {
        public String sexAgeStr;
        public String gestationStr;
        public ArrayList<String> diseaseName;
        public String hopeHelp;
        public ArrayList<Allergy> allergyList;
        public ArrayList<MedicalHistory> medicalHistory;
        public ArrayList<String> hospital;
        public Medicine medicine;
        public ArrayList<Condition> condition;
        public ArrayList<Attachment> attachment;
    }

    public static class Allergy {
        public String allergyHistory;
        public String time;
    }

    public static class MedicalHistory {
        public String medicalHistoryType;
        public String medicalHistoryDesc;
        public String time;

        public boolean isEmpty() {
            return TextUtils.isEmpty(medicalHistoryType) && TextUtils.isEmpty(medicalHistoryDesc);
        }
    }

    public static class Medicine {
        public ArrayList<MedicineDesc> medicineDesc;
        public ArrayList<Attachment> medicineAttachments;
    }

    public static class MedicineDesc {
        public String medicineName;
        public String medicineDesc;

        public boolean isEmpty() {
            return TextUtils.isEmpty(medicineName) && TextUtils.isEmpty(medicineDesc);
        }
    }

    public static class Condition {
        public String conditionDesc;
        public String time;

        public boolean isEmpty() {
            return TextUtils.isEmpty(conditionDesc);
        }
    }

    /**
     * A photo ("image") or a written report ("handWriter", shown from its HTML).
     */
    public static class Attachment {
        public String id;
        public String type;
        public String url;
        public String thumbnailUrl;
        public String innerHtml;

        public boolean isImage() {
            return "image".equals(type);
        }

        public boolean isHandWriter() {
            return "handWriter".equals(type);
        }

        public boolean isEmpty() {
            return TextUtils.isEmpty(url) && TextUtils.isEmpty(thumbnailUrl) && TextUtils.isEmpty(innerHtml);
        }
    }

    public static class Share {
        public String title;
        public String content;
        public String url;
    }

    /**
     * One recording of the call, titled for the playback list.
     */
    public static class Recording extends RecordingEntity {
        public String recordTitle;
    }
}
