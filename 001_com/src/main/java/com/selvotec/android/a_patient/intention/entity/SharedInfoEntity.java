package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 提交意向后分享给好友的内容：标题、擅长、头像和链接
 */
public class SharedInfoEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String title;
        private String skilful;
        private String headImage;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSkilful() {
            return skilful;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
