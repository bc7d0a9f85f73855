package com.selvotec.knowledge.homeknowledgedisease.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * All faculties of the knowledge pages: the seven main ones and the others.
 */
public class ArticleFacultyAllEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<SevenFaculty> sevenFaculty;
        public ArrayList<OtherFaculty> otherFaculty;
    }

    public static class SevenFaculty {
        public String facultyId;
        public String facultyName;
        public String facultyImg;
    }

    public static class OtherFaculty {
        public String facultyId;
        public String facultyName;
        public String facultyImg;
    }
}
