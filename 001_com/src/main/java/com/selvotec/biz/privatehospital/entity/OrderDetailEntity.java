package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 订单详情 (private hospital): the visit, its doctor and place, the patient and case, its steps,
 * comment and refund state, the public-welfare promise and what to share. Flags are "1" for yes.
 */
public class OrderDetailEntity extends ResponseData {
    public OrderDetailInfo content;

    public static class OrderDetailInfo {
        public String orderId;
        public String flowId;
        public String baseFlowId;
        public String isExistFlow;
        public String isExistBaseFlow;
        public String isUseBaseFlow;
        public String spaceId;
        public String doctorId;
        public String doctorName;
        public String doctorGrade;
        public String icon;
        public String hospitalId;
        public String hospitalName;
        public String hospitalAddress;
        public String facultyName;
        public String subFacultyName;
        public String location;
        public String meetingTime;
        public String downTime;
        public String payTime;
        public String cellPrice;
        public String isPackage;
        public String buttonsStatus;
        public String isButtonGrey;
        public String greyButtonToast;
        public String isHaveChangeTimeButton;
        public String commentStatus;
        public String commentDesc;
        public String commentTips;
        public String isShowRefund;
        public PatientInfo patientInfo;
        public BingliInfo bingliInfo;
        public List<StatusStep> statusSteps;
        public PublicFund publicFund;
        public ShareInfo shareInfo;

        public boolean isShowRefund() {
            return "1".equals(isShowRefund);
        }
    }

    public static class PatientInfo {
        public String id;
        public String name;
        public String mobile;
    }

    public static class BingliInfo {
        public String diseaseName;
        public String conditiondesc;
    }

    /**
     * value "1" done.
     */
    public static class StatusStep {
        public String code;
        public String desc;
        public String value;
    }

    public static class PublicFund {
        public List<String> promiseList;
        public String promiseDetail;
    }

    public static class ShareInfo {
        public String title;
        public String desc;
        public String url;
    }
}
