/*
 * Holds one page of evaluations with its paging counters, and works out from those counters
 * whether this is the last page and which page to request next.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MoreCommentListEntity extends ResponseData {
    public Content content;

    /**
     * True when nowpage has reached or passed pages; content and its pageInfo must be non-null.
     */
    public boolean isLastPage() {

        return content.pageInfo.nowpage >= content.pageInfo.pages;
    }

    /**
     * On the last page it returns pages itself, so repeated calls stay put: nowpage 2 of 5 gives
     * 3, and nowpage 5 of 5 gives 5.
     */
    public int getNextPage() {
        return isLastPage() ? content.pageInfo.pages : content.pageInfo.nowpage + 1;
    }

    public class Content {

        public List<Evaluation> evaluations;

        public PageInfo pageInfo;

    }

    public class PageInfo {
        public String limit;

        public int nowpage;

        public int pages;

        public int pagesize;

        public int total;

    }

    public static class Evaluation {
        public String evaluation;

        public String name;

        public String score;

        public String time;

    }
}
