package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Holds one page of evaluations, stored as AppointDoctorData.Evaluation items, together with the
 * page counters.
 */
public class EvaluationsData extends ResponseData {

    public Content content;

    public class Content {
        public PageInfo pageInfo;
        public List<AppointDoctorData.Evaluation> evaluations;
    }

    public class PageInfo {
        public int pages;
        public int nowpage;
        public int total;
        public int pagesize;
        public String limit;
    }

    public boolean isLastPage() {
        // nowpage at or past pages counts as the last page; pages of 0 therefore always counts as
        // last.
        return content.pageInfo.nowpage >= content.pageInfo.pages;
    }

    // 下一页，可能返回本页
    public int getNextPage() {
        // With nowpage 2 of 5 this gives 3; with 5 of 5 it gives 5 again, the same page.
        return isLastPage() ? content.pageInfo.pages : content.pageInfo.nowpage + 1;
    }

}
