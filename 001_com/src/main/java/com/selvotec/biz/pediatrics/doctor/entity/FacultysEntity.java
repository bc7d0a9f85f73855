package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * Response whose content is a plain ArrayList of faculty id and name pairs, not a wrapper object.
 */
public class FacultysEntity extends ResponseData {

    public ArrayList<Content> content;

    public static class Content {
        public String facultyId;
        public String facultyName;
    }
}
