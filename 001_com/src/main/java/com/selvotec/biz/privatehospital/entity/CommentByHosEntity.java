package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.privatehospital.Comment;

import java.util.List;

/**
 * One page of the patients' comments on a hospital, with the page counts.
 */
public class CommentByHosEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<Comment> commentList;
        public PageInfo pageInfo;
    }

    public static class PageInfo {
        public String recordCount;
        public String total;
    }
}
