/*
 * Holds a paged list of good topics, each pairing topic info with doctor info. content is private
 * behind a getter and setter, while pageInfo is public and its counts are strings.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class ThemeListResponseEntity extends ResponseEntity {


    private ContentBean content;

    public PageInfo pageInfo;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Wraps the list in one more level, so callers reach it through getContent().goodTopicList.
     */
    public static class ContentBean {

        public List<ContentInfo> goodTopicList;
    }

    public static class ContentInfo {
        public TopicInfo topicInfo;
        public DoctorInfo doctorInfo;
    }

    public static class DoctorInfo {
        public String headUrl;
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
    }

    public static class TopicInfo {
        public String isNeedPay;
        public String articleCount;
        public String sellCount;
        public String title;
        public String topicId;
        public String picUrl;

    }

    public static class PageInfo {
        public String recordCount;
        public String pageCount;
        public String pageId;
        public String pagesize;
    }

}
