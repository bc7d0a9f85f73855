package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response listing hospitals directly as content, each with a name and an id string.
 */
public class HospitalEntity extends ResponseData {
    public List<Content> content;

    public static class Content {
        public String hospitalName;
        public String hospitalId;
    }
}
