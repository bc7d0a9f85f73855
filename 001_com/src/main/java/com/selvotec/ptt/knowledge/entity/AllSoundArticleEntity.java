package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * One page of all audio articles.
 */
public class AllSoundArticleEntity extends ResponseEntity {
    private ContentBean content;
    private PageInfo pageInfo;

    public ContentBean getContent() {
        return content;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class ContentBean {
        public List<SoundArticleListInfo> soundArticleList;
    }

    public static class PageInfo {
        public String pageCount;
    }
}
