package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The faculties in two levels, each with the number of doctors that newly opened phone
 * consultation (cnt).
 */
public class DiseaseFacultyEntity extends ResponseData {
    public List<FirstLevelFaculty> content;

    public static class FirstLevelFaculty {
        public String facultyId;
        public String facultyName;
        public int cnt;
        public List<SecondLevelFaculty> secondLevelFacultyList;
    }

    public static class SecondLevelFaculty {
        public String facultyId;
        public String facultyName;
        public String parentFacultyName;
        public int cnt;
    }
}
