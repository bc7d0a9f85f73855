package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * How many doctors the user may still comment on.
 */
public class CanCommentedNumberEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String assessDoctorCnt;

        public String getAssessDoctorCnt() {
            return assessDoctorCnt;
        }
    }
}
