/*
 * Response shape for a paged article list. content carries pageInfo (page id, page size and a
 * hasNext flag) plus the articles. Each article has an id, url, title, body text and the isread
 * flag that ArticleItem checks.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class ArticleEntity extends ResponseData {

    public Content content;

    public static class Content {

        public PageInfo pageInfo;

        public ArrayList<Article> articleList;

    }

    public static class PageInfo {

        public int pageId;

        public int pageSize;

        public int hasNext;
    }

    public static class Article {

        public String id;

        public String url;

        public String title;

        public String content;

        public int isread;
    }
}
