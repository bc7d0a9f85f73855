/*
 * Response model, built on ResponseData, for a paged list of doctor cases. content holds a total
 * count, paging data, the case rows and a patient list. Every count, flag and time is a String, so
 * callers parse values themselves. The nested classes are inner, non-static classes, so `new`
 * needs an enclosing DoctorCaseListEntity instance.
 */
package com.selvotec.ptt.consulting.drconsult;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.netconsult.entity.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class DoctorCaseListEntity extends ResponseData {

    public ContentEntity content;

    public class ContentEntity {
        public String allCount;
        public PageInfo pageInfo;
        public List<CaseInfo> caseInfos;
        public ArrayList<PatientInfo> patientList;
    }

    public class PageInfo {
        public String limit;
        public String nowpage;
        public String pages;
        public String pagesize;
        public String total;
    }

    /**
     * One case row, which DoctorCaseListItem.bindData renders. That method calls equals on
     * caseType, and on isPrivated for flow cases, so those values must be non-null there.
     */
    public class CaseInfo {
        public String baseFlowId;
        public String caseId;
        public String userId;
        public String caseType;
        public String postCount;
        public String lastPostTime;
        public String title;
        public String isCharge;
        public String patientFrom;
        public String isRecipeDetail;
        public String diseaseName;
        public String patientName;
        public String descInfo;
        public String isPrivated;
        public String isBaseFlow;
        public String patientId;
        public String sourceTxt;
    }

}
