/*
 * Response model for a page of user evaluations: paging counters, plus a content block that
 * carries the space id and the comment list. Each comment has tags, a rating, text and time
 * fields, all kept as strings.
 */
package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class UserEvaluationEntity extends ResponseData {

    public PageInfo pageInfo;
    public class PageInfo {
        public String recordCount;
        public String pageCount;
        public String pageId;
        public String pageSize;
    }

    public Content content;
    public class Content {
        public String spaceId;
        public List<UserEvaluationInfo> commentList;
    }

    public class UserEvaluationInfo {
        public List<String> tagList;
        public String content;
        public String userName;
        public String useTimes;
        public String star;
        public String time;
        public String diseaseDesc;
        public String shortTime;
        public String evaluateTime;
        public String feedBack;
    }
}
