/*
 * Response model, built on ResponseData, for the consultations under one disease. content lists
 * ConsultingInfo cases, each with an embedded DoctorInfo. pageInfo holds the paging counts as
 * Strings.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DieaseConsultingEntity extends ResponseData{

    public ArrayList<ConsultingInfo> content;
    public PageInfo pageInfo;
    public static class ConsultingInfo{
        public String isBaseFlow;
        public DoctorInfo doctorInfo;
        public String baseFlowId;
        public String isPrivate;
        public String lastPostUserId;
        public String lastDoctorPostContent;
        public String caseId;
        public String isFlow;
        public String userId;
        public String lastPostTime;
        public String caseType;
        public String firstUserPostContent;
        public String diseaseName;
    }
    /**
     * Unlike its sibling classes, DoctorInfo is an inner, non-static class, so `new` needs an
     * enclosing DieaseConsultingEntity instance.
     */
    public class DoctorInfo{
        public String educateGrade;
        public String logoUrl;
        public String doctorId;
        public String hospitalFacultyName;
        public String grade;
        public String hospitalName;
        public String doctorName;
        public String spaceId;
    }

    /**
     * The page count, id, record count and size are all Strings, so callers parse them before
     * doing any arithmetic.
     */
    public static class PageInfo{
        public String pageCount;
        public String pageId;
        public String recordCount;
        public String pageSize;
    }
}
