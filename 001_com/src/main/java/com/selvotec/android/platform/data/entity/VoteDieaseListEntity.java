/*
 * Holds one disease option with a key, a display name and a good-vote count, all stored as strings
 * through plain accessors.
 */
package com.selvotec.android.platform.data.entity;

public class VoteDieaseListEntity {
    // <Optionals Count="3">
    // <diseaseKey>内科疾病</diseaseKey>
    // <diseaseName>内科疾病</diseaseName>
    // <goodVoteCount>10</goodVoteCount>
    // </Optionals>
    private String diseaseKey;
    private String diseaseName;
    /**
     * The count stays text, so sorting or summing options by votes needs the caller to parse it.
     * An unset value reads as null.
     */
    private String goodVoteCount;

    public String getDiseaseKey() {
        return diseaseKey;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getGoodVoteCount() {
        return goodVoteCount;
    }

    public void setDiseaseKey(String diseaseKey) {
        this.diseaseKey = diseaseKey;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setGoodVoteCount(String goodVoteCount) {
        this.goodVoteCount = goodVoteCount;
    }
}
