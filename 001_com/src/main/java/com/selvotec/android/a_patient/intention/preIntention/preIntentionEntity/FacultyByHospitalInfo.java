/*
 * Holds a two-level faculty tree: each first-level faculty has an id, a name, a count and its
 * second-level faculties, each with an id, a name and a doctor count.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class FacultyByHospitalInfo extends ResponseData {

    public List<FirstLevelFaculty> content;

    public static class FirstLevelFaculty {
        /**
         * Counts arrive as strings and must be parsed before any arithmetic.
         */
        public String cnt;
        public String firstFacultyId;
        public String firstFacultyName;
        public List<SecondLevelFaculty> secondFacultyList;

        public String getFacultyName() {
            return firstFacultyName;
        }
    }

    public static class SecondLevelFaculty {
        public String doctorCnt;
        public String facultyId;
        public String facultyName;
    }
}
