/*
 * Holds the disease-list response: the ResponseData fields plus a content list. Each entry carries
 * a disease's name, key, id and recommended-doctor count, all as strings. GetFeatureDiseaseApi
 * checks content for null, and FeatureDiseaseFragment passes it to the list adapter.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DieaseEntity extends ResponseData{

    /**
     * Null here triggers the empty state in GetFeatureDiseaseApi.onSuccess. Otherwise the list is
     * handed to DieaseAdapter as it is.
     */
    public List<ContentEntity> content;



    public static class ContentEntity {
        private String diseaseName;
        private String diseaseKey;
        private String diseaseId;
        /**
         * Stored as a string even though it names a count, and no code shown here parses it.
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
