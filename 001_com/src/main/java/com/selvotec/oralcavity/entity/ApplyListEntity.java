package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The user's oral clinic applications, one page.
 */
public class ApplyListEntity extends ResponseEntity {

    public PageInfo pageInfo;
    public List<Content> content;

    public static class PageInfo {
        public String pageCount;
    }

    public static class Content {
        public String id;
        public String hospitalName;
        public List<String> doctorName;
        public String statusDesc;
        public String ctime;
    }
}
