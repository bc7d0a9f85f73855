/*
 * Public-field holder for a paged topic response. Each entry pairs topic details with the author's
 * doctor details. The entry list sits one level down, under a content wrapper.
 */
package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class ThemeListResponseEntity extends ResponseEntity {

    /**
     * Unlike the other fields, content is private and read and written only through getContent and
     * setContent.
     */
    private ContentBean content;
    public PageInfo pageInfo;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class PageInfo {
        public String pageId;
        public String recordCount;
        public String pageCount;
        public String pagesize;
    }

    public static class ContentBean {
        /**
         * Callers reach the entries through getContent().goodTopicList, so a null content or a
         * null list must be checked first.
         */
        public List<ContentInfo> goodTopicList;
    }

    public static class ContentInfo {

        public TopicInfo topicInfo;
        public DoctorInfo doctorInfo;
    }

    /**
     * sellCount, articleCount and isNeedPay are Strings, not numbers or booleans, and need parsing
     * before use.
     */
    public static class TopicInfo {

        public String sellCount;
        public String topicId;
        public String title;
        public String articleCount;
        public String picUrl;
        public String isNeedPay;
    }

    public static class DoctorInfo {
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
        public String headUrl;
    }


}
