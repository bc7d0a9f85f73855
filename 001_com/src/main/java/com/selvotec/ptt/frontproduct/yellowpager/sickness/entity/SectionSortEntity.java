/*
 * Holds the parsed reply of GetSectionSortDataAPI as a three-level tree: top-level departments,
 * their second-level categories, and the diseases in each category. Both department levels also
 * carry an isSelected flag with a setter, so the same objects hold selection state alongside the
 * received names and lists. GetSectionSortDataAPI passes the whole entity on to
 * SectionSortFragment only when the top-level list is non-null and non-empty.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SectionSortEntity extends ResponseData {


    /**
     * Top-level department list; a null or empty list means the fragment's dealData is never
     * called.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String parentFaculty;
        /**
         * A plain boolean, so it is false until setSelected is called.
         */
        private boolean isSelected;
        /**
         * Categories under this department; stays null until its setter is called.
         */
        private List<SecondFacultyBean> secondFaculty;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getParentFaculty() {
            return parentFaculty;
        }

        public void setParentFaculty(String parentFaculty) {
            this.parentFaculty = parentFaculty;
        }

        public List<SecondFacultyBean> getSecondFaculty() {
            return secondFaculty;
        }

        public void setSecondFaculty(List<SecondFacultyBean> secondFaculty) {
            this.secondFaculty = secondFaculty;
        }

        public static class SecondFacultyBean {
            private String secondFacultyCategory;
            /**
             * Same default-false selection flag, kept per category independently of the parent
             * department's flag.
             */
            private boolean isSelected;
            private List<DiseaseInfoBean> diseaseInfo;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getSecondFacultyCategory() {
                return secondFacultyCategory;
            }

            public void setSecondFacultyCategory(String secondFacultyCategory) {
                this.secondFacultyCategory = secondFacultyCategory;
            }

            public List<DiseaseInfoBean> getDiseaseInfo() {
                return diseaseInfo;
            }

            public void setDiseaseInfo(List<DiseaseInfoBean> diseaseInfo) {
                this.diseaseInfo = diseaseInfo;
            }

            /**
             * One disease leaf: besides name, key and id it records a department id in
             * fld_facultyid.
             */
            public static class DiseaseInfoBean {
                private String diseaseName;
                private String diseaseKey;
                private String diseaseId;
                private String fld_facultyid;

                public String getFld_facultyid() {
                    return fld_facultyid;
                }

                public void setFld_facultyid(String fld_facultyid) {
                    this.fld_facultyid = fld_facultyid;
                }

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

}
