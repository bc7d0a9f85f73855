/*
 * Carries a list of disease records, each holding a disease name, key, id and recommended-doctor
 * count, all as strings. HospitalMeassageEntity reuses the record type for its recommended disease
 * list.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DieaseEntity extends ResponseData {

    /**
     * May be null or empty, since nothing here fills or checks it.
     */
    public List<ContentEntity> content;

    public static class ContentEntity {
        private String diseaseName;
        private String diseaseKey;
        private String diseaseId;
        /**
         * Kept as a string, so callers must parse it before doing arithmetic.
         */
        private String recommendDoctorCount;

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getDiseaseKey() {
            return diseaseKey;
        }

        public void setDiseaseKey(String diseaseKey) {
            this.diseaseKey = diseaseKey;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public String getRecommendDoctorCount() {
            return recommendDoctorCount;
        }

        public void setRecommendDoctorCount(String recommendDoctorCount) {
            this.recommendDoctorCount = recommendDoctorCount;
        }
    }
}
