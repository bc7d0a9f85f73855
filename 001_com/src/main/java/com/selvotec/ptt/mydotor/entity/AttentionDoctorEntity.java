/*
 * Response model for the followed-doctors list. content holds one AttentionDoctor per doctor and
 * pageInfo holds the paging counters. Every value except activity is kept as a String, including
 * the flags, grades and counts, so callers must compare or parse them as text.
 */
package com.selvotec.ptt.mydotor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 我的患者 -- 关注医生
 */

public class AttentionDoctorEntity extends ResponseData {
    
    public List<AttentionDoctor> content;
    public PageInfo pageInfo;
    
    public class AttentionDoctor{
        public String doctorId;
        public String doctorName;
        public String articleRedPointId;
        public String scheduleRedPointId;
        public String isHasFlow;
        public String isHasArticle;
        public String educateGrade;
        public String grade;
        public String hospitalFacultyName;
        public String hospitalName;
        public String headImgUrl;
        
        /**
         * Untyped, so its shape is whatever the response parser produced for this field.
         */
        public Object activity;
    }
    
    public class PageInfo{
        public String pageId;
        public String pageSize;
        public String recordCount;
        public String pageCount;
    }
}
