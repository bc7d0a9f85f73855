package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 会员订单详情：订单状态、支付与取消、患者和病情描述（含病历图片）、会员俱乐部入口
 */
public class MemberClubOrderDetailEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String status;
        public String statusDesc;
        public String orderType;
        public String price;
        public String payTime;
        public String createOrderTime;
        public String isNeedPay;
        public String isCanCancel;
        public String isShowYellow;
        public String textYellow;
        public String yellowTouchUrl;
        public String doctorTeamName;
        public String diseaseName;
        public String patientId;
        public String patientName;
        public String patientSex;
        public String patientAge;
        public String baseFlowId;
        public String isShowMemberClub;
        public String memberClubId;
        public String memberClubUrl;
        public String leaderId;
        public DiseaseDescribe diseaseDescribe;
    }

    public static class DiseaseDescribe {
        public ArrayList<String> clinicDest;
        public String diseaseChange;
        public String hospitalName;
        public String facultyName;
        public String patientCourseTime;
        public String conditionDesc;
        public ArrayList<ImageEntity> imageUrls;
    }

    public static class ImageEntity {
        public String url;
        public String thumbnailUrl;
    }
}
