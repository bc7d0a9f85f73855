package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 评价详情: the order's evaluation in stages (first evaluation, additions), each with its parts
 * and photos, and the button offered under them (isShowBtn "1").
 */
public class EvaluationDetailEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isShowBtn;
        public String btnType;
        public String btnTitle;
        public String commentTips;
        public ArrayList<Comment> commentStageList;
    }

    public static class Comment {
        public String commentStage;
        public String commentStatus;
        public ArrayList<CommentContent> commentContent;
    }

    /**
     * contentType "2" is shown title above text; a part may carry photos.
     */
    public static class CommentContent {
        public String contentTitle;
        public String contentDesc;
        public String contentType;
        public ArrayList<AttachmentInfo> attachmentInfo;
    }

    public static class AttachmentInfo {
        public String thumbnailUrl;
        public String url;
    }
}
