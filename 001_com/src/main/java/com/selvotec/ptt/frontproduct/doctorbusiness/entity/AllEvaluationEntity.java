package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class AllEvaluationEntity extends ResponseEntity implements Serializable {
    public Content content;
    public PageInfo pageInfo;

    public static class CommentList implements Serializable {
        public boolean empty;
        public String content;

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;
        public String recordCount;
    }

    public static class Content implements Serializable {
        public List<CommentList> commentList;
    }
}
