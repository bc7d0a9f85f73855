/*
 * Holds a paged list of bought knowledge items. Each item carries its doctor, labels, counts and
 * disease as strings, and pageInfo gives the paging counters. The page-size field is named
 * pagesize here, unlike pageSize in the comment list's page info.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

public class BuyListResponseEntity extends ResponseEntity {

    public PageInfo pageInfo;

    public List<ContentInfo> content;

    public static class ContentInfo {
        public String itemId;// 知识id
        public String type;
        public String title;//知识标题
        public String duration;// 作品时间
        public String isVoted;// 是否已经投票
        public DoctorInfo doctorInfo;
        public List<LabelEntity> labelList;
        public String commentCount;//评论数
        public String hits;// 浏览量
        public String positiveRate;//好评率
        public String disease;//疾病名称
    }

    public static class DoctorInfo {
        public String name;
        public String faculty;
        public String grade;
        public String headUrl;
        public String hospital;
    }

    public static class PageInfo {
        public String recordCount;
        public String pageCount;
        public String pageId;
        public String pagesize;
    }
}
