package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The comment tags of a doctor with how often each was given.
 */
public class ShortCommentTagEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<TagSumList> tagSumList;
    }

    public static class TagSumList {
        public String tagId;
        public String tagName;
        public String sumNum;
    }
}
