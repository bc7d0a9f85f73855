package com.selvotec.ptt.doctorbrand.servicestar.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * One page of patients' experiences with a doctor for a disease.
 */
public class ExperienceListEntity extends ResponseData {
    public PageInfo pageInfo;
    private ArrayList<DiseaseExperienceEntity> content;

    public ArrayList<DiseaseExperienceEntity> getContent() {
        return content;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        public int recordCount;
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }
    }

    public static class DiseaseExperienceEntity {
        private String title;
        private String detail;
        private String date;
        private String diseaseName;
        private String patientName;
        private String patientProvince;
        private String patientType;
        /** Position in the list, the key of the row's folded state. */
        private transient int ident;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getDate() {
            return date;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientProvince() {
            return patientProvince;
        }

        public String getPatientType() {
            return patientType;
        }

        public int getIdent() {
            return ident;
        }

        public void setIdent(int ident) {
            this.ident = ident;
        }
    }
}
