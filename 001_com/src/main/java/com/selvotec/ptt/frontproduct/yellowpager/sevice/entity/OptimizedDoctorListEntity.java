package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * internetindex_getFacultyAndGoodDoctorList: the department tabs and the recommended doctors of
 * the chosen department.
 */
public class OptimizedDoctorListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<FacultyContent> facultyList;
        public List<DoctorContent> doctorList;
    }

    public static class FacultyContent {
        public String facultyId;
        public String name;
    }

    public static class DoctorContent {
        public String doctorId;
        public String doctorName;
        public String doctorGrade;
        public String hospitalName;
        public String facultyName;
        public String patientCnt;
        public String headImage;
        public List<DiseaseVote> diseaseVoteList;
    }

    public static class DiseaseVote {
        public String diseaseName;
    }
}
