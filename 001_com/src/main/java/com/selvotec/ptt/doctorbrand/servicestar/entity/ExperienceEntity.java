package com.selvotec.ptt.doctorbrand.servicestar.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The diseases a doctor's patients wrote experiences about, with the count for each and in all.
 */
public class ExperienceEntity extends ResponseData {
    private String totalCount;
    private List<DiseaseEntity> diseaseEntitys;

    public String getTotalCount() {
        return totalCount;
    }

    public List<DiseaseEntity> getDiseaseEntitys() {
        return diseaseEntitys;
    }

    public static class DiseaseEntity {
        private String diseaseName;
        private String diseaseNum;
        private String diseaseId;

        public DiseaseEntity(String diseaseName, String diseaseNum, String diseaseId) {
            this.diseaseName = diseaseName;
            this.diseaseNum = diseaseNum;
            this.diseaseId = diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getDiseaseNum() {
            return diseaseNum;
        }

        public String getDiseaseId() {
            return diseaseId;
        }
    }
}
