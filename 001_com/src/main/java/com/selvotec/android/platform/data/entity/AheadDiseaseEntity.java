/*
 * Carries four text values for one record through getter and setter pairs that store and return
 * each value unchanged, with null as the starting value of all four.
 */
package com.selvotec.android.platform.data.entity;

public class AheadDiseaseEntity {
    private String diseaseKey;
    private String diseaseName;
    /**
     * The count is kept as a String, so callers parse it themselves, and nothing ties it to how
     * many names the names field holds.
     */
    private String recommendDoctorCount;
    private String recommendDoctorNames;

    public String getDiseaseKey() {
        return diseaseKey;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getRecommendDoctorCount() {
        return recommendDoctorCount;
    }

    public String getRecommendDoctorNames() {
        return recommendDoctorNames;
    }

    public void setDiseaseKey(String diseaseKey) {
        this.diseaseKey = diseaseKey;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setRecommendDoctorCount(String recommendDoctorCount) {
        this.recommendDoctorCount = recommendDoctorCount;
    }

    public void setRecommendDoctorNames(String recommendDoctorNames) {
        this.recommendDoctorNames = recommendDoctorNames;
    }
}
