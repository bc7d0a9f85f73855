/*
 * Holds the parsed reply of the disease introduction request: one content object with the
 * disease's name, id, key, HTML description, two department fields and a list of related diseases.
 * DiseaseIntroductionFragment hands this class to its request through getClazz, then reads the
 * name, description and related list. Each related entry carries the name shown on a chip, plus
 * the id and key passed on when that chip is tapped.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DiseaseInfoAndRelatedListEntity extends ResponseData {

    /**
     * Null when the reply has no content object; the fragment then shows its error state instead
     * of touching its views.
     */
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {

        /**
         * HTML text loaded into the fragment's web view; when blank or null, a fixed placeholder
         * text is shown instead.
         */
        private String content;
        private String id;
        /**
         * May be null; the fragment replaces null with an empty list, which hides the
         * related-disease section.
         */
        private List<RelatedListEntity> relatedList;
        private String facultyKey;
        private String name;
        private String facultyId;
        private String key;

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelatedList(List<RelatedListEntity> relatedList) {
            this.relatedList = relatedList;
        }

        public void setFacultyKey(String facultyKey) {
            this.facultyKey = facultyKey;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFacultyId(String facultyId) {
            this.facultyId = facultyId;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public List<RelatedListEntity> getRelatedList() {
            return relatedList;
        }

        public String getFacultyKey() {
            return facultyKey;
        }

        public String getName() {
            return name;
        }

        public String getFacultyId() {
            return facultyId;
        }

        public String getKey() {
            return key;
        }

        public static class RelatedListEntity {

            private String diseaseName;
            private String diseaseKey;
            private String diseaseId;

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public void setDiseaseKey(String diseaseKey) {
                this.diseaseKey = diseaseKey;
            }

            public void setDiseaseId(String diseaseId) {
                this.diseaseId = diseaseId;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getDiseaseKey() {
                return diseaseKey;
            }

            public String getDiseaseId() {
                return diseaseId;
            }
        }
    }
}
