/*
 * Holds a faculty listing grouped by category: content is a list of sections, each with a category
 * label and its faculties as id and name pairs.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class AllFacultyEnitity extends ResponseData {

    public List<SectionSortItem> content;

    public static class SectionSortItem {
        public String category;
        public List<FacultyInfo> faculty;

        public static class FacultyInfo {
            public String facultyId;
            public String facultyName;
        }
    }
}
