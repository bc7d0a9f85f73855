package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of the common article list: the rows and their paging block.
 */
public class ArticleListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<ArticleCommonEntity> articleList;
        public PageInfo pageInfo;
    }

    public static class PageInfo {
        public String nowpage;
        public String pages;
        public String total;
    }
}
