package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Detail of a member club order: the team, the patient, the disease described and which buttons
 * the state shows; flags arrive as "1"/"0".
 */
public class MemberClubOrderDetailEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        public String baseFlowId;
        public String memberClubUrl;
        public String yellowTouchUrl;
        public String patientId;
        public String memberClubId;
        public String leaderId;
        public String status;
        public String statusDesc;
        public String orderType;
        public String doctorTeamName;
        public String price;
        public String createOrderTime;
        public String payTime;
        public String patientName;
        public String patientSex;
        public String patientAge;
        public String diseaseName;
        public String isShowYellow;
        public String textYellow;
        public String isNeedPay;
        public String isCanCancel;
        public String isShowMemberClub;
        public DiseaseDescribe diseaseDescribe;
    }

    public static class DiseaseDescribe {
        public String hospitalName;
        public String facultyName;
        public String conditionDesc;
        public String diseaseChange;
        public String patientCourseTime;
        public ArrayList<String> clinicDest;
        public ArrayList<ImageEntity> imageUrls;
    }

    public static class ImageEntity {
        public String url;
        public String thumbnailUrl;
    }
}
