package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an article's comments with its vote state; counts and flags arrive as strings.
 */
public class AllCommentListResponseEntity extends ResponseEntity {

    public PageInfoEntity pageInfo;

    public CommentListEntity content;

    public static class PageInfoEntity {
        public String pageCount;
    }

    public static class CommentListEntity {
        public String commentCount;
        public String commentStatus;
        public String positiveRate;
        public String positiveCnt;
        public String negativeCnt;
        public String isPaid;
        public String isFree;
        public String isCanVote;
        public String price;
        public List<LabelEntity> labelList;
        public ArrayList<LabelEntity> positiveLabelList;
        public ArrayList<LabelEntity> negativeLabelList;
        public List<CommentEntity> commentList;
    }

    public static class CommentEntity {
        public String userName;
        public String time;
        public String content;
    }
}
