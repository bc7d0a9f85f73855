/*
 * Response model, built on ResponseData, for one doctor's consultations. content lists
 * ContentEntity cases, and pageInfo holds the paging counts as Strings. Both nested classes are
 * static.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DoctorConsultingEntity extends ResponseData{
    public ArrayList<ContentEntity> content;
    public PageInfo pageInfo;

    public static class PageInfo{
        public String pageCount;
        public String pageId;
        public String pageSize;
        public String recordCount;
    }
    /**
     * Shares most case fields with DieaseConsultingEntity.ConsultingInfo. It has no doctor or
     * base-flow fields and adds canDoctorReply.
     */
    public static class ContentEntity{
        public String isPrivate;
        public String lastDoctorPostContent;
        public String isFlow;
        public String userId;
        public String lastPostTime;
        public String lastPostUserId;
        public String firstUserPostContent;
        public String diseaseName;
        public String caseType;
        public String caseId;
        public String canDoctorReply;
    }
}
