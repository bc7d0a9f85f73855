package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.telorder.entity.RecordingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a prescription order: the doctor, the patient's answers, the attachments, the call
 * recordings and which buttons the order state shows ("0" none).
 */
public class GeTOrderDetailResponseEntity extends ResponseEntity {

    public OrderDetailEntity content;

    public OrderDetailEntity getContent() {
        return content;
    }

    public static class OrderDetailEntity {
        public String totalOrderId;
        public String recipeOrderId;
        public String flowId;
        public String spaceId;
        public String doctorId;
        public String doctorName;
        public String doctorGrade;
        public String doctorEducateGrade;
        public String doctorHeadImg;
        public String hospital;
        public String serviceName;
        public String price;
        public String priceUnit;
        public String telTime;
        public String patientId;
        public String patientName;
        public String patientPhone;
        public String illnessDesc;
        public String allergy;
        public String organDysfunction;
        public String gestationStr;
        public String disease;
        public String faculties;
        public String[] drugs;
        public String drugEverUsed;
        public String drugUseEffect;
        public String recipeDetailUrl;
        public String orderStatusKey;
        public String statusTips;
        public String statusBtn;
        public String doctorBtn;
        public String isShowTelRecord;
        public List<CheckInfo> attachmentInfo;
        public ArrayList<Recording> telRecords;

        public boolean isShowTelRecord() {
            return "1".equals(isShowTelRecord);
        }

        public void removeRecording(Recording recording) {
            if (telRecords != null) {
                telRecords.remove(recording);
            }
        }
    }

    public static class CheckInfo {
        public String id;
        public String type;
        public String url;
        public String thumbnailUrl;
        public String innerHtml;
    }

    public static class Recording extends RecordingEntity {
    }
}
