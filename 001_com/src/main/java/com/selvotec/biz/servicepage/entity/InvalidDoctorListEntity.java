package com.selvotec.biz.servicepage.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 失效的医生: one page of the doctors whose service with the user has ended. hasDoctor "1" when
 * the row has a doctor card; otherwise tipText stands in its place.
 */
public class InvalidDoctorListEntity extends ResponseData {
    public List<ContentBean> content;

    public static class ContentBean {
        private String orderId;
        private String spaceId;
        private String patientId;
        private String patientName;
        private String doctorName;
        private String headImgUrl;
        private String grade;
        private String educateGrade;
        private String hospitalName;
        private String hospitalFacultyName;
        private String statusName;
        private String lastPostTime;
        private String tipText;
        private String type;
        private String typeId;
        private String hrefType;
        private String hasDoctor;
        private String effectIndex;
        private String attitudeIndex;

        public String getOrderId() {
            return orderId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getGrade() {
            return grade;
        }

        public String getEducateGrade() {
            return educateGrade;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getLastPostTime() {
            return lastPostTime;
        }

        public String getTipText() {
            return tipText;
        }

        public String getType() {
            return type;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getHrefType() {
            return hrefType;
        }

        public String getHasDoctor() {
            return hasDoctor;
        }

        public String getEffectIndex() {
            return effectIndex;
        }

        public String getAttitudeIndex() {
            return attitudeIndex;
        }
    }
}
