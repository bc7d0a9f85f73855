/*
 * Holds a hospital listing reply as a list of categories, each with its own list of hospitals that
 * carry an id, name, province, district, grade and doctor count. Every field is a private string
 * or list behind a plain getter and setter. Nothing is filled in or checked here, so each getter
 * returns null until its setter has run.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HospitalListEntity extends ResponseData {

    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public class ContentEntity {
        private String category;
        private List<HospitalEntity> hospital;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setHospital(List<HospitalEntity> hospital) {
            this.hospital = hospital;
        }

        public String getCategory() {
            return category;
        }

        public List<HospitalEntity> getHospital() {
            return hospital;
        }

        /**
         * This is a non-static inner class, so each instance is tied to an enclosing ContentEntity
         * instance.
         */
        public class HospitalEntity {
            private String id;
            /**
             * The count is kept as text, not as a number, so callers have to parse it before doing
             * arithmetic.
             */
            private String doctorCount;
            private String name;
            private String province;
            private String grade;


            public void setId(String id) {
                this.id = id;
            }

            public void setDoctorCount(String doctorCount) {
                this.doctorCount = doctorCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            /**
             * This field is declared below the setters but is still an ordinary field, written by
             * setDistrict and read by getDistrict.
             */
            private String district;

            public String getId() {
                return id;
            }

            public String getDoctorCount() {
                return doctorCount;
            }

            public String getName() {
                return name;
            }

            public String getProvince() {
                return province;
            }

            public String getGrade() {
                return grade;
            }

            public String getDistrict() {
                return district;
            }
        }
    }

}
