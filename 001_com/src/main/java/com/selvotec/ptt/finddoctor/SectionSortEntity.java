/*
 * Holds the reply for a two-level disease list. content has one SectionSortItem per faculty
 * category, and each item holds the DiseaseInfo entries listed under it. SectionSortFragment turns
 * each item into a key row showing facultyCategory, with that item's disease list as its value
 * rows.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SectionSortEntity extends ResponseData {

    private List<SectionSortItem> content;

    public List<SectionSortItem> getContent() {
        return this.content;
    }

    public void setContent(List<SectionSortItem> content) {
        this.content = content;
    }

    /**
     * One category group: facultyCategory is the key text, and diseaseInfo is the list shown when
     * that key is selected.
     */
    public static class SectionSortItem {
        private List<DiseaseInfo> diseaseInfo;

        private String facultyCategory;

        public String getFacultyCategory() {
            return facultyCategory;
        }

        public void setFacultyCategory(String facultyCategory) {
            this.facultyCategory = facultyCategory;
        }

        public List<DiseaseInfo> getDiseaseInfo() {
            return diseaseInfo;
        }

        public void setDiseaseInfo(List<DiseaseInfo> diseaseInfo) {
            this.diseaseInfo = diseaseInfo;
        }

        /**
         * A single disease. Its id, key and name are passed in that order to
         * DiseaseMessageInfoActivity.startActivity when its value row is tapped.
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
