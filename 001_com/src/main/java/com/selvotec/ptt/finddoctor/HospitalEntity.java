/*
 * Holds a hospital response in which content carries the hospital list and a sort flag. The outer
 * accessors read through content and the entity accessors read through coordinates, so callers
 * never touch either nested object directly. Getters return null (or -1 for the sort flag) when
 * the nested object is absent, and setters then do nothing, so values set before content or
 * coordinates exist are silently dropped.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HospitalEntity extends ResponseData {
    private HospitalInfo content;

    public static class HospitalInfo {
        private List<HospitalInfoEntity> hospitalInfo;
        /**
         * Sort flag from the response; the shown code only stores and returns it.
         */
        private int isShowSort;


        public static class HospitalInfoEntity {

            /**
             * Kept as a string as received; no parsing or unit conversion is done here.
             */
            private String distance;
            private HospitalCoordinates coordinates;

            public String getDistance() {
                return this.distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            /**
             * Private nested type, so code outside HospitalInfoEntity can hold it only through
             * getCoordinates and cannot read its fields; the three pass-through accessors below
             * are the way to reach them.
             */
            private static class HospitalCoordinates {
                private String longitude;
                private String latitude;
                private String responseTime;
            }

            public HospitalCoordinates getCoordinates() {
                return coordinates;
            }

            public void setCoordinates(HospitalCoordinates coordinates) {
                this.coordinates = coordinates;
            }

            public String getLongitude() {
                return coordinates == null ? null : coordinates.longitude;
            }

            /**
             * No-op when coordinates is null; setCoordinates must be called first for this value
             * to be kept.
             */
            public void setLongitude(String longitude) {
                if (coordinates != null) {
                    this.coordinates.longitude = longitude;
                }
            }

            public String getLatitude() {
                return coordinates == null ? null : coordinates.latitude;
            }

            public void setLatitude(String latitude) {
                if (coordinates != null) {
                    this.coordinates.latitude = latitude;
                }
            }

            public String getResponseTime() {
                return coordinates == null ? null : coordinates.responseTime;
            }

            public void setResponseTime(String responseTime) {
                if (coordinates != null) {
                    this.coordinates.responseTime = responseTime;
                }
            }


            private String id;
            private String name;
            private String grade;
            private String vote;
            private String doctorcount;

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGrade() {
                return this.grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getVote() {
                return this.vote;
            }

            public void setVote(String vote) {
                this.vote = vote;
            }

            public String getDoctorcount() {
                return this.doctorcount;
            }

            public void setDoctorcount(String doctorcount) {
                this.doctorcount = doctorcount;
            }
        }
    }

    /**
     * Returns null rather than an empty list when content is absent, so callers must check for
     * null.
     */
    public List<HospitalInfo.HospitalInfoEntity> getHospitalInfo() {
        return content == null ? null : content.hospitalInfo;
    }

    public void setHospitalInfo(List<HospitalInfo.HospitalInfoEntity> hospitalInfo) {
        if (content != null) {
            this.content.hospitalInfo = hospitalInfo;
        }
    }

    public int getIsShowSort() {
        // -1 marks a response without content and is distinct from any value the server sent.
        return content == null ? -1 : content.isShowSort;
    }

    public void setIsShowSort(int isShowSort) {
        if (content != null) {
            this.content.isShowSort = isShowSort;
        }
    }
}
