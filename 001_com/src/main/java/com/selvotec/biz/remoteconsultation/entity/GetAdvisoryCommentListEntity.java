package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAdvisoryCommentListEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public ArrayList<CommentInfo> commentList;
        public PageInfo pageInfo;

        public static class PageInfo implements Serializable {
            public String pages;
        }
    }

    public static class CommentInfo implements Serializable {
        public String comment;
        public String ctime;
        public String headImgUrl;
        public String star;
        public List<String> tags;
        public String userName;
    }
}
