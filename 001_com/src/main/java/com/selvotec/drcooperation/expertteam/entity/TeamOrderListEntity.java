/*
 * Response body for a team order list. Here content is itself a list of Content rows with public
 * fields, unlike a wrapper object. pageInfo carries the paging values, and every scalar field is
 * kept as a string.
 */
package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class TeamOrderListEntity extends ResponseEntity {
    public PageInfoBean pageInfo;
    public List<Content> content;

    public static class PageInfoBean {

        public String pageCount;
        public String pageId;
        public String pageSize;
        public String recordCount;
    }

    /**
     * One order row. Status flags such as isRead, receptionStatus, auditState, isCanRefund and
     * teamStatus, and counts such as memberCount, arrive as strings. They must be compared as text
     * or parsed first, and memberImgList is the only list field.
     */
    public static class Content {

        public String receptionId;
        public String isRead;
        public String receptionStatus;
        public String patientName;
        public String patientId;
        public String teamName;
        public String leaderName;
        public String memberCount;
        public String lastPostTime;
        public String receptionTime;
        public String lastPostContent;
        public String specialty;
        public String auditState;
        public List<String> memberImgList;
        public String teamId;
        public String isCanRefund;
        public String teamStatus;

    }
}
