/*
 * Carries one hospital-level record: an id, a hospital name, two doctor counts as strings and a
 * nested list of string rows. The name content appears at two levels, so reaching the rows takes
 * getContent().getContent().
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TingZhenEntity extends ResponseData {
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String caseDoctorCount;
        /**
         * Each inner list is one row of strings. Neither level is checked for null or size here.
         */
        private List<List<String>> content;
        private String id;
        private String bookingDoctorCount;
        private String hospitalName;

        public void setCaseDoctorCount(String caseDoctorCount) {
            this.caseDoctorCount = caseDoctorCount;
        }

        public void setContent(List<List<String>> content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBookingDoctorCount(String bookingDoctorCount) {
            this.bookingDoctorCount = bookingDoctorCount;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        /**
         * Count kept as a string with no parsing; bookingDoctorCount below takes the same form.
         */
        public String getCaseDoctorCount() {
            return caseDoctorCount;
        }

        public List<List<String>> getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getBookingDoctorCount() {
            return bookingDoctorCount;
        }

        public String getHospitalName() {
            return hospitalName;
        }
    }
}
