/*
 * Response data extended with a signature string and a content object whose html string is reached
 * through plain getters and setters. Every field is private, so readers go through the accessors.
 */
package com.selvotec.ptt.register.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 注册 - 获取好大夫在线服务条款
 */
public class SelvotecServiceItemEntity extends ResponseData{

    private String signature;
        private ContentEntity content;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public String getSignature() {
        return signature;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * The class is static, so it can be built without an outer instance.
     */
    public static class ContentEntity {

        private String html;

        public void setHtml(String html) {
            this.html = html;
        }

        public String getHtml() {
            return html;
        }
    }
}
