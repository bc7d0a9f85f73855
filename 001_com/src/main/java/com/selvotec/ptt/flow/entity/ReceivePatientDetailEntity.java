package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of clinic_acceptSpaceInfo: the doctor who took the patient over, the state of the
 * handover and the conversation (base flow) it opened.
 */
public class ReceivePatientDetailEntity extends ResponseData {
    public DetailContent content;

    public static class DetailContent {
        public String baseFlowId;
        public String status;
        public StatusDesc statusDesc;
        public DoctorInfo doctorInfo;
    }

    public static class StatusDesc {
        public String title;
        public List<StatusItem> content;
    }

    public static class StatusItem {
        public String subTitle;
        public String desc;
    }

    public static class DoctorInfo {
        public String spaceId;
        public String doctorId;
        public String doctorName;
        public String isSanJia;
        public String logoUrl;
        public String grade;
        public String educateGrade;
        public List<String> hospitalFacultyList;
        public String doctorVoteCnt;
        public String patientCnt;
        public String effect;
        public String attitude;
        public String replyRate24H;
        public String specialize;
    }
}
