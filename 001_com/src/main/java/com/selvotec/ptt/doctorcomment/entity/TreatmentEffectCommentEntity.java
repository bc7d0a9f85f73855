/*
 * Response model for one page of treatment-effect comments: a list of rows plus paging counters.
 * Unlike CommentEntity, both nested types are static, so rows and page info can be created without
 * an enclosing response. Every field is a string and every getter returns it unchanged, with no
 * HTML stripping or parsing. Ratings, counts and times must be converted by the caller.
 */
package com.selvotec.ptt.doctorcomment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TreatmentEffectCommentEntity extends ResponseData {
    /**
     * content is null until set. getContent returns this same list rather than a copy, so a
     * caller's changes to it show through here.
     */
    private List<ContentEntity> content;
    private PageInfoEntity pageInfo;

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    /**
     * One row joins a doctor's details and vote counts with one patient's ratings, relation and
     * comment status, plus the ids that link them.
     */
    public static class ContentEntity {
        private String voteCntIn2Years;
        /**
         * Kept as the raw string; nothing here parses or formats the time.
         */
        private String ctime;
        /**
         * effect and attitude are strings here, while CommentMemory.CommentInfo holds them as
         * floats, so values moved between the two need parsing.
         */
        private String effect;
        private String patientName;
        private String doctorGrade;
        /**
         * Passed through as text; the meaning of each value is decided by callers.
         */
        private String commentStatus;
        private String hospitalName;
        private String patientRelation;
        private String doctorEducate;
        private String doctorId;
        private String facultyName;
        private String doctorImage;
        private String attitude;
        private String doctorName;
        /**
         * voteCount and voteCntIn2Years are separate counters, both strings that need parsing
         * before any arithmetic.
         */
        private String voteCount;
        /**
         * doctorCommentId, doctorId and patientId are kept as strings, so ids are compared by
         * text, not by number.
         */
        private String doctorCommentId;
        private String patientId;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorImage(String doctorImage) {
            this.doctorImage = doctorImage;
        }

        public void setDoctorGrade(String doctorGrade) {
            this.doctorGrade = doctorGrade;
        }

        public void setDoctorEducate(String doctorEducate) {
            this.doctorEducate = doctorEducate;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setFacultyName(String facultyName) {
            this.facultyName = facultyName;
        }

        public void setVoteCntIn2Years(String voteCntIn2Years) {
            this.voteCntIn2Years = voteCntIn2Years;
        }

        public void setVoteCount(String voteCount) {
            this.voteCount = voteCount;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientRelation(String patientRelation) {
            this.patientRelation = patientRelation;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public void setDoctorCommentId(String doctorCommentId) {
            this.doctorCommentId = doctorCommentId;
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

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public String getEffect() {
            return effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientRelation() {
            return patientRelation;
        }

        public String getCtime() {
            return ctime;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public String getDoctorCommentId() {
            return doctorCommentId;
        }
    }

    /**
     * Same four paging strings as CommentEntity.PageInfoEntity, but static, so it can be built on
     * its own. Values stay unparsed; for example pageSize "20" must go through Integer.parseInt
     * before any arithmetic, and a null value would throw NumberFormatException there.
     */
    public static class PageInfoEntity {
        private String recordCount;
        private String pageCount;
        private String pageId;
        private String pageSize;

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageSize() {
            return pageSize;
        }
    }
}
