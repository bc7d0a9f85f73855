package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Response listing hospital faculties directly as content, each an id and a name string.
 */
public class GetFacultyEntity extends ResponseData {
    public List<Content> content;

    public static class Content {
        public String hospitalFacultyId;
        public String hospitalFacultyName;
    }
}
