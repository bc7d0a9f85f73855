package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * A doctor's video home: the doctor and the counts of the doctor's works.
 */
public class DoctorHomeBasicEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public String praiseCnt;
        public String fansCnt;
        public String worksCnt;
        public String videoCnt;
        public String excludeVideoArticleCnt;
    }

    public static class DoctorInfo {
        public String doctorId;
        public String doctorName;
        public String headImgUrl;
        public String grade;
        public String title;
        public String hospital;
        public String faculty;
        public String specialty;
        public String isFollowed;
    }
}
