package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of onlinehospital_getWaitRoomInfo: the clinic's waiting room for one order, with the
 * tip line, the doctor, the patient now being seen, the queue, this patient's number, the
 * fill-record panel ("1" shows it) and the buttons below, and the ids that those buttons pass on.
 */
public class MenzhenWaitingRoomEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String intentionId;
        public String registrationId;
        public String basicOrderId;
        public String compactId;
        public String spaceId;
        public String contactMsg;
        public String desc;
        public String jumpDesc;
        public String facultyTitle;
        public DoctorInfo doctorInfo;
        public NowPatientInfo nowPatientInfo;
        public WaitingRoomInfo waitListInfo;
        public AddBingLiInfo addBingLiInfo;
        public String myNum;
        public ArrayList<ButtonEntity> buttonList;
    }

    public static class DoctorInfo {
        public String title;
        public String name;
        public String headImageUrl;
        public String hospital;
    }

    public static class NowPatientInfo {
        public String title;
        public String num;
        public String statusDesc;
        public String noPatientDesc;
    }

    public static class WaitingRoomInfo {
        public String title;
        public ArrayList<WaitingRoomEntity> waitList;

        public static class WaitingRoomEntity {
            public String numAndName;
            public String desc;
            public String textColor;
        }
    }

    public static class AddBingLiInfo {
        public String isAddBingLi;
        public String addBingLiMsg;
        public String timeInfo;
    }

    public static class ButtonEntity {
        public String title;
        public String type;
    }
}
