/*
 * Response data whose content carries only the URL of an article's comment list.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

public class ArticleCommentEntity extends ResponseData {

    public Content content;

    public static class Content {
        public String commentListUrl;
    }

}
