/*
 * Holds a list of population groups, each with a label and the diseases grouped under it, where
 * each disease has a name, key and id. The class only stores values through plain setters and
 * getters with no checks, so each list stays null until its setter is called.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TypicalCrowdEntity extends ResponseData {


    private List<TypicalCrowdItem> content;

    public List<TypicalCrowdItem> getContent() {
        return content;
    }

    public void setContent(List<TypicalCrowdItem> content) {
        this.content = content;
    }

    /**
     * One group: humanGroup is its label and diseaseInfo the diseases listed under it.
     */
    public static class TypicalCrowdItem {
        private String humanGroup;
        private List<DiseaseInfo> diseaseInfo;

        public String getHumanGroup() {
            return humanGroup;
        }

        public void setHumanGroup(String humanGroup) {
            this.humanGroup = humanGroup;
        }

        public List<DiseaseInfo> getDiseaseInfo() {
            return diseaseInfo;
        }

        public void setDiseaseInfo(List<DiseaseInfo> diseaseInfo) {
            this.diseaseInfo = diseaseInfo;
        }

        /**
         * Same three fields as the related-disease entries shown on the introduction screen.
         */
        public static class DiseaseInfo {

            private String diseaseName;
            private String diseaseKey;
            private String diseaseId;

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
        }
    }

}
