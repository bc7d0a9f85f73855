package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A surgery appointment in detail: its status, the doctor's space, the hospitals that can
 * operate, the video consultation and the order's times.
 */
public class SurgeryDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String baseFlowId;
        public ClinicSchedule clinicSchedule;
        public String finishTime;
        public String isPartRefund;
        public String mReturnPrice;
        public String mShowAnPai;
        public String medicareNoticeContent;
        public String orderId;
        public String orderType;
        public String patientId;
        public String patientName;
        public String payTime;
        public String price;
        public String roomId;
        public SpaceInfo spaceInfo;
        public String spaceReply;
        public String status;
        public String statusDesc;
        public String submitTime;
        public String surgeryId;
        public List<SurgerySite> surgerySites;
        public String videoTime;
        public String waitVideoDesc;

        public static class ClinicSchedule {
            public String clinicAddr;
            public String clinicTime;
        }

        public static class SpaceInfo {
            public String faculty;
            public String hospital;
            public String name;
            public String spaceId;
        }

        public static class SurgerySite {
            public String contactMobile;
            public String contactName;
            public String estimatedPrice;
            public String estimatedTime;
            public String hospitalName;
            public String isPrimary;
            public String isYiBao;
            public String isYiBaoStr;
            public String price;
            public String priceExplain;
        }
    }
}
