package com.selvotec.biz.pediatrics.doctor.entity;

/**
 * Plain paging counters, all int including limit, with page in place of pages.
 */
public class PageInfo {
    public int total;

    public int limit;

    public int pagesize;

    public int nowpage;

    public int page;
}
