package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Search words offered to the user.
 */
public class SearchTagListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<String> tagList;
    }
}
