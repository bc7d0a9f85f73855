package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of articles found by a search.
 */
public class ArticleListForSearchEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<ArticleCommonEntity> articleList;
    }
}
