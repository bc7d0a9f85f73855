/*
 * Response shape for a hospital's divisions: each content entry pairs a category label with its
 * faculties, and each faculty has an id, a name and a doctor count, all as strings.
 */
package com.selvotec.ptt.consulting.hospitalmessage.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DivisionEntity extends ResponseData {
    public List<ContentEntity> content;

    public static class ContentEntity {
        public String category;
        public List<FacultEntity> faculty;
    }

    public static class FacultEntity {
        public String doctorCount;
        public String id;
        public String name;
    }
}
