package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of onlinehospital_generalFacultyList: the page title and the general departments that
 * take clinic registrations. Group titles and direct-submit entries sit in the same list but are
 * not departments to pick.
 */
public class MenzhenFacultyListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String pageTitle;
        public FacultyList generalFacultyList;
    }

    public static class FacultyList {
        public ArrayList<Faculty> facultyList;
    }

    public static class Faculty {
        public String facultyId;
        public String name;
        public String bubbleText;
        public boolean isGroupTitle;
        public boolean isDirectSubmitItem;
    }
}
