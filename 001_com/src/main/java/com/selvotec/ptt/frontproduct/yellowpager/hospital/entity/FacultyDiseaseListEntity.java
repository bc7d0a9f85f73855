package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyDiseaseListEntity extends ResponseEntity implements Serializable {
    public List<FacultyDisease> content;

    public List<FacultyDisease> getContent() {
        return content;
    }

    public static class FacultyDisease implements Serializable {
        public String faculty;
        public List<Disease> disease;
        public boolean empty;

        public String getFaculty() {
            return faculty;
        }

        public List<Disease> getDisease() {
            return disease;
        }

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class Disease implements Serializable {
        public String diseaseName;
        public String recommendDoctorCount;
        public String diseaseKey;
        public String diseaseId;

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getRecommendDoctorCount() {
            return recommendDoctorCount;
        }

        public String getDiseaseKey() {
            return diseaseKey;
        }

        public String getDiseaseId() {
            return diseaseId;
        }
    }
}
