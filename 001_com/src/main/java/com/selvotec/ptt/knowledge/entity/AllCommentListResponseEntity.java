/*
 * Plain holder for a paged comment-list response. pageInfo carries paging counters as strings, and
 * content carries comment totals, rating counts, a label list and the individual comments. All
 * fields are public and unchecked, so any of them may be null.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

public class AllCommentListResponseEntity extends ResponseEntity {

    public PageInfoEntity pageInfo;

    public CommentListEntity content;

    public static class PageInfoEntity {
        public String recordCount;
        public String pageSize;
        public String pageId;
        public String pageCount;
    }

    public static class CommentListEntity {
        public String commentCount;
        public String positiveRate;
        public String positiveCnt;
        public String negativeCnt;
        public List<LabelEntity> labelList;
        public List<CommentEntity> commentList;
    }

    public static class CommentEntity {

        public String userName;
        public String time;
        public String commentType;
        public String content;
    }


}
