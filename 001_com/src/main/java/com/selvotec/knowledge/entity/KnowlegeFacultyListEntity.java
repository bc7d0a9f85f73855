package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The faculties shown as tabs of the faculty knowledge page.
 */
public class KnowlegeFacultyListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String facultyIds;
        public List<Faculty> facultylist;
    }

    public static class Faculty {
        public String facultyid;
        public String name;
    }
}
