package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * A comment the user wrote, as the result page shows it: the ratings and what was entered, the
 * review status (statusCode "0" to "3" with its text) and the doctor it is about.
 */
public class CommentResultEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        public String statusCode;
        public String sourceId;
        public String doctorId;
        public String doctorName;
        public String doctorHeadImg;
        public String hospitalName;
        public String facultyName;
        public String costStr;
        public String costTypeStr;
        private String status;
        private String commentType;
        private String content;
        private String skill;
        private String attitude;
        private String tag;
        private String remedy;
        private String cost;
        private String purpose;
        private String reason;
        private String approach;
        private String illCondition;

        public String getStatus() {
            return status;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getContent() {
            return content;
        }

        public String getSkill() {
            return skill;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getTag() {
            return tag;
        }

        public String getRemedy() {
            return remedy;
        }

        public String getCost() {
            return cost;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getReason() {
            return reason;
        }

        public String getApproach() {
            return approach;
        }

        public String getIllCondition() {
            return illCondition;
        }
    }
}
