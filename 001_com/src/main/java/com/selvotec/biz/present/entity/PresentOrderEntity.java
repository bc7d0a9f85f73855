package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * One more page of the warm hearts given to a doctor.
 */
public class PresentOrderEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<PresentEntity.Order> orderList;
        public PageInfo pageInfo;
    }

    public static class PageInfo {
        public String total;
        public int pages;
        public int nowPage;
    }
}
