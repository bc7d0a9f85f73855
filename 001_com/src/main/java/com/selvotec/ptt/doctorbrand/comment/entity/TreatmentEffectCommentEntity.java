/*
 * Response body for a paged list of comments: it extends ResponseData and carries a PageInfoEntity
 * with paging figures and a list of ContentEntity rows. Each row describes one comment with its
 * creation time, effect and attitude scores, patient, doctor, hospital and faculty, type, status
 * and vote counts. Every field, numbers and timestamps included, is a plain string that a setter
 * stores and a getter returns unchanged. PageInfoEntity and ContentEntity are static nested
 * classes, so either can be created without an outer instance.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TreatmentEffectCommentEntity extends ResponseData
{

    /**
     * pageInfo : {"pageId":"1","pageSize":"10","pageCount":"1","recordCount":"6"}
     * content : [ContentEntity]
     * msg : 查询成功
     */

    private PageInfoEntity pageInfo;
    /**
     * Null until setContent is called; holds only the rows of the page described by pageInfo.
     */
    private List<ContentEntity> content;

    public void setPageInfo(PageInfoEntity pageInfo)
    {
        this.pageInfo = pageInfo;
    }

    public void setContent(List<ContentEntity> content)
    {
        this.content = content;
    }


    public PageInfoEntity getPageInfo()
    {
        return pageInfo;
    }

    public List<ContentEntity> getContent()
    {
        return content;
    }

    /**
     * Paging figures held as text; in the sample they agree with each other, since 6 records at 10
     * per page fit on 1 page. Nothing here checks that they agree.
     */
    public static class PageInfoEntity
    {
        /**
         * pageId : 1
         * pageSize : 10
         * pageCount : 1
         * recordCount : 6
         */

        private String pageId;
        private String pageSize;
        private String pageCount;
        private String recordCount;

        public void setPageId(String pageId)
        {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize)
        {
            this.pageSize = pageSize;
        }

        public void setPageCount(String pageCount)
        {
            this.pageCount = pageCount;
        }

        public void setRecordCount(String recordCount)
        {
            this.recordCount = recordCount;
        }

        public String getPageId()
        {
            return pageId;
        }

        public String getPageSize()
        {
            return pageSize;
        }

        public String getPageCount()
        {
            return pageCount;
        }

        public String getRecordCount()
        {
            return recordCount;
        }
    }

    /**
     * One comment row. In the sample, ctime is text in year-month-day hour:minute:second form, and
     * it is not parsed here.
     */
    public static class ContentEntity
    {
        /**
         * ctime : 2017-11-13 17:09:39
         * doctorCommentId : 36
         * effect : 37.2
         * attitude : 94.8
         * doctorImage : /Public/images/default-comment-avatar.png
         * doctorGrade : 副主任医师
         * doctorEducate : 硕士
         * type : 补记录
         * patientRelation : 本人
         * commentStatus : 显示
         * voteCount : 1
         * voteCntIn2Years : 0
         */

        private String patientId;
        private String patientName;
        private String ctime;
        private String doctorCommentId;
        /**
         * effect and attitude are decimal text such as "37.2", unlike the 1-to-5 float ratings in
         * CommentMemory.CommentInfo.
         */
        private String effect;
        private String attitude;
        private String hospitalName;
        private String facultyName;
        private String doctorId;
        private String doctorName;
        /**
         * In the sample this is a relative path rather than a full address.
         */
        private String doctorImage;
        private String doctorGrade;
        private String doctorEducate;
        /**
         * type and commentStatus carry display text rather than numeric codes, as the sample
         * shows.
         */
        private String type;
        private String patientRelation;
        private String commentStatus;
        /**
         * voteCount and voteCntIn2Years are separate counts, each kept as a string.
         */
        private String voteCount;
        private String voteCntIn2Years;

        /**
         * Accessors only: each setter stores its argument and each getter returns it as stored,
         * with no trimming or null handling.
         */
        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public String getPatientId()
        {
            return patientId;
        }

        public void setPatientId(String patientId)
        {
            this.patientId = patientId;
        }

        public void setDoctorId(String doctorId)
        {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName)
        {
            this.doctorName = doctorName;
        }

        public void setDoctorImage(String doctorImage)
        {
            this.doctorImage = doctorImage;
        }

        public void setDoctorGrade(String doctorGrade)
        {
            this.doctorGrade = doctorGrade;
        }

        public void setDoctorEducate(String doctorEducate)
        {
            this.doctorEducate = doctorEducate;
        }

        public void setHospitalName(String hospitalName)
        {
            this.hospitalName = hospitalName;
        }

        public void setFacultyName(String facultyName)
        {
            this.facultyName = facultyName;
        }

        public void setVoteCntIn2Years(String voteCntIn2Years)
        {
            this.voteCntIn2Years = voteCntIn2Years;
        }

        public void setVoteCount(String voteCount)
        {
            this.voteCount = voteCount;
        }

        public void setEffect(String effect)
        {
            this.effect = effect;
        }

        public void setAttitude(String attitude)
        {
            this.attitude = attitude;
        }

        public void setPatientName(String patientName)
        {
            this.patientName = patientName;
        }

        public void setPatientRelation(String patientRelation)
        {
            this.patientRelation = patientRelation;
        }

        public void setCtime(String ctime)
        {
            this.ctime = ctime;
        }

        public void setCommentStatus(String commentStatus)
        {
            this.commentStatus = commentStatus;
        }

        public void setDoctorCommentId(String doctorCommentId)
        {
            this.doctorCommentId = doctorCommentId;
        }

        public String getDoctorId()
        {
            return doctorId;
        }

        public String getDoctorName()
        {
            return doctorName;
        }

        public String getDoctorImage()
        {
            return doctorImage;
        }

        public String getDoctorGrade()
        {
            return doctorGrade;
        }

        public String getDoctorEducate()
        {
            return doctorEducate;
        }

        public String getHospitalName()
        {
            return hospitalName;
        }

        public String getFacultyName()
        {
            return facultyName;
        }

        public String getVoteCntIn2Years()
        {
            return voteCntIn2Years;
        }

        public String getVoteCount()
        {
            return voteCount;
        }

        public String getEffect()
        {
            return effect;
        }

        public String getAttitude()
        {
            return attitude;
        }

        public String getPatientName()
        {
            return patientName;
        }

        public String getPatientRelation()
        {
            return patientRelation;
        }

        public String getCtime()
        {
            return ctime;
        }

        public String getCommentStatus()
        {
            return commentStatus;
        }

        public String getDoctorCommentId()
        {
            return doctorCommentId;
        }
    }
}
