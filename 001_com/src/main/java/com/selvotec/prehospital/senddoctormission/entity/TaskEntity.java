package com.selvotec.prehospital.senddoctormission.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * One follow-up task in detail: what it asks (check, revisit, article, scale, notice), its doctor
 * and patient, its status, and the beans ("haodou") offer.
 */
public class TaskEntity extends ResponseData {
    public ContentEntity content;

    public static class ContentEntity {
        public String isShowHaodou;
        public String haodouTaskImgUrl;
        public InfoEntity info;
    }

    public static class InfoEntity {
        public int type;
        public int status;
        public String taskId;
        public String patientId;
        public String patientName;
        public String doctorId;
        public String doctorName;
        public String doctorImg;
        public String doctorGrade;
        public String doctorRemark;
        public String hospital;
        public String facultyName;
        public String time;
        public String checkItem;
        public String scaleName;
        public String articleId;
        public String articleType;
        public String articleTitle;
        public String url;
    }
}
