package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * One page of the doctors the user commented on: the doctor, the patient, the ratings and vote
 * counts (as strings) and the comment's state.
 */
public class TreatmentEffectEntity extends ResponseData {
    private ArrayList<ContentEntity> content;
    private PageInfoEntity pageInfo;

    public ArrayList<ContentEntity> getContent() {
        return content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoEntity {
        private String pageCount;

        public String getPageCount() {
            return pageCount;
        }
    }

    public static class ContentEntity {
        private String doctorCommentId;
        private String doctorId;
        private String doctorName;
        private String doctorImage;
        private String doctorGrade;
        private String doctorEducate;
        private String hospitalName;
        private String facultyName;
        private String patientId;
        private String patientName;
        private String patientRelation;
        private String effect;
        private String attitude;
        private String voteCount;
        private String voteCntIn2Years;
        private String commentStatus;
        private String type;
        private String ctime;

        public String getDoctorCommentId() {
            return doctorCommentId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorImage() {
            return doctorImage;
        }

        public String getDoctorGrade() {
            return doctorGrade;
        }

        public String getDoctorEducate() {
            return doctorEducate;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getFacultyName() {
            return facultyName;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientRelation() {
            return patientRelation;
        }

        public String getEffect() {
            return effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public String getType() {
            return type;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
