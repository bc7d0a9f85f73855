package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.privatehospital.Comment;

import java.util.List;

/**
 * One page of a doctor's patient comments, the hospitals they were given at (with how many each),
 * and the page count.
 */
public class DoctorDetailCommentEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<Comment> commentList;
        public List<Hospital> hospitalList;
        public PageInfo pageInfo;
    }

    public static class Hospital {
        public String hospitalId;
        public String hospitalName;
        public String commentNum;
    }

    public static class PageInfo {
        public String total;
    }
}
