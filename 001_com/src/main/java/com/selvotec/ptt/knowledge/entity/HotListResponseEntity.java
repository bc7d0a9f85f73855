package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Reply of article_getPopularWords: the popular search words shown as tags.
 */
public class HotListResponseEntity extends ResponseEntity {
    public List<String> content;
}
