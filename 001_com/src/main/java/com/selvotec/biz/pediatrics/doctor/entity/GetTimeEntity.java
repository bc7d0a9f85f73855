package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response listing time entries directly as content, each with date, time, description and icon
 * strings.
 */
public class GetTimeEntity extends ResponseData {
    public List<Content> content;
    public static class Content {
        public String date;
        public String time;
        public String timeDesc;
        public String icon;
    }

}
