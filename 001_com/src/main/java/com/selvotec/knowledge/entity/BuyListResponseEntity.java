/*
 * Public-field holder for a paged list response: a list of content items, each with a doctor block
 * and a label list, plus paging fields. Every scalar is kept as a String.
 */
package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class BuyListResponseEntity extends ResponseEntity {

    public List<ContentInfo> content;
    public PageInfo pageInfo;

    public static class ContentInfo {
        public String type;
        public String itemId;
        /**
         * Counts and rates such as hits, commentCount and positiveRate are Strings, so callers
         * must parse them before doing arithmetic.
         */
        public String hits;
        public String isVoted;
        public String title;
        public String disease;
        public String duration;
        public String commentCount;
        public String positiveRate;
        public DoctorInfo doctorInfo;
        public List<LabelEntity> labelList;
    }

    public static class PageInfo {
        public String pageId;
        public String recordCount;
        public String pageCount;
        public String pagesize;
    }


    public static class DoctorInfo {
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
        public String headUrl;
    }
}
