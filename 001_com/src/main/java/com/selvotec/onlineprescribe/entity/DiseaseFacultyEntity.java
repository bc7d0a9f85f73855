package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The faculties a disease can be consulted in: first-level faculties, each with its second-level
 * ones and the number of doctors (cnt).
 */
public class DiseaseFacultyEntity extends ResponseEntity {

    public List<FirstLevelFaculty> content;

    public static class FirstLevelFaculty {
        public String facultyId;
        public String facultyName;
        public String cnt;
        public List<SecondLevelFaculty> secondLevelFacultyList;
    }

    public static class SecondLevelFaculty {
        public String facultyId;
        public String facultyName;
        public String parentFacultyName;
        public String cnt;
    }
}
