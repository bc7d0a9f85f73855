package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of comment_getDoctorTrustAndPatientsInfo: the doctor's trust value ("0" is low), whether
 * the user was treated by the doctor, and the user's patients to pick the commented one from.
 */
public class CommentAddInfoEntity extends ResponseData {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String isFromTreated;
        private String doctorTrust;
        private List<PatientInfo> patientsInfo;

        public String getDoctorTrust() {
            return doctorTrust;
        }

        public List<PatientInfo> getPatientsInfo() {
            return patientsInfo;
        }
    }

    public static class PatientInfo implements Serializable {
        private String patientId;
        private String patientName;
        private String relation;
        private String diseaseName;

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getRelation() {
            return relation;
        }

        public String getDiseaseName() {
            return diseaseName;
        }
    }
}
