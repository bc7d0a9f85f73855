package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The faculties a prescribing doctor can be chosen from.
 */
public class FacultyEntity extends ResponseEntity {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        public List<FacultyEntityInfo> facultyList;

        public static class FacultyEntityInfo {
            private String id;
            private String facultyName;

            public String getId() {
                return id;
            }

            public String getFacultyName() {
                return facultyName;
            }
        }
    }
}
