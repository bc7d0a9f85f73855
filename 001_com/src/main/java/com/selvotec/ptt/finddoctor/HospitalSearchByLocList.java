/*
 * Models a location-based hospital search response: a list of content entries, each pairing a
 * category with a list of hospitals that carry an id, name, doctor count and grade, all as
 * strings. The getters for category, id, name and doctorCount turn a null or blank value into an
 * empty string through StringUtils.isBlank, so callers can display them without null checks.
 * getGrade and both list getters return the stored field unchanged, and it stays null when it was
 * never set.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalSearchByLocList extends ResponseData {
    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }


    public static class ContentEntity {
        private String category;

        private List<HospitalEntity> hospital;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setHospital(List<HospitalEntity> hospital) {
            this.hospital = hospital;
        }

        public String getCategory() {
            return StringUtils.isBlank(category) ? "" : category;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list change this
         * entity.
         */
        public List<HospitalEntity> getHospital() {
            return hospital;
        }

        public static class HospitalEntity {
            private String id;
            private String name;
            private String doctorCount;
            private String grade;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDoctorCount(String doctorCount) {
                this.doctorCount = doctorCount;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getId() {
                return StringUtils.isBlank(id) ? "" : id;
            }

            public String getName() {
                return StringUtils.isBlank(name) ? "" : name;
            }

            public String getDoctorCount() {
                return StringUtils.isBlank(doctorCount) ? "" : doctorCount;
            }

            /**
             * Unlike its sibling getters, returns grade as stored, so a null or blank value passes
             * through.
             */
            public String getGrade() {
                return grade;
            }
        }
    }
}
