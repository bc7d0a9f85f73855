package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The picture of the prescription guide page and the page it opens.
 */
public class GuideHomeEntity extends ResponseEntity {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String tinyImgUrl;
        private String goToUrl;

        public String getTinyImgUrl() {
            return tinyImgUrl;
        }

        public String getGoToUrl() {
            return goToUrl;
        }
    }
}
