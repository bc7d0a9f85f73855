package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Where the comment rules are shown (a web page).
 */
public class CommentClauseEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
