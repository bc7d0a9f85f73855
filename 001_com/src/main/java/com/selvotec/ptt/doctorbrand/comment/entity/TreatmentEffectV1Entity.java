package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * One page of the user's comments on doctors, each with its review state and a red mark ("1")
 * while it has news the user has not opened.
 */
public class TreatmentEffectV1Entity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<ContentEntity> commentList;
    }

    public static class ContentEntity {
        public String sourceId;
        public String sourceType;
        public String hasRedMark;
        public String doctorName;
        public String doctorHeadImg;
        public String hospitalName;
        public String facultyName;
        public String commentDate;
        public String commentDetail;
        public String commentStatusStr;
    }
}
