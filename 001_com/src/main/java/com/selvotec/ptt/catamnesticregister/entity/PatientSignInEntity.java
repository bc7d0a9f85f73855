/*
 * Holds one paged list response: a list of entries plus paging information, added to the fields
 * inherited from ResponseData. Each setter stores its argument as given and each getter returns
 * it, with no validation or copying, so the list passed to setContent is the same list getContent
 * later returns. Every field stays null until its setter runs.
 */
package com.selvotec.ptt.catamnesticregister.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PatientSignInEntity extends ResponseData
{

    /**
     * Null until setContent is called; a null list and an empty list stay distinct, so callers
     * must check for both.
     */
    private List<ContentEntity> content;
    /**
     * Null until setPageInfo is called.
     */
    private PageInfoEntity pageInfo;

    public void setContent(List<ContentEntity> content)
    {
        this.content = content;
    }

    public void setPageInfo(PageInfoEntity pageInfo)
    {
        this.pageInfo = pageInfo;
    }

    public List<ContentEntity> getContent()
    {
        return content;
    }

    public PageInfoEntity getPageInfo()
    {
        return pageInfo;
    }

    /**
     * One entry of the list; every value, including the time in ctime and the status, is kept as a
     * raw string, so any parsing or formatting falls to the caller.
     */
    public static class ContentEntity
    {
        private String id;
        private String doctorImage;
        private String patientName;
        private String status;
        private String doctorName;
        private String ctime;
        private String hospital;
        private String faculty;

        public void setId(String id)
        {
            this.id = id;
        }

        public void setDoctorImage(String doctorImage)
        {
            this.doctorImage = doctorImage;
        }

        public void setPatientName(String patientName)
        {
            this.patientName = patientName;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public void setDoctorName(String doctorName)
        {
            this.doctorName = doctorName;
        }

        public void setCtime(String ctime)
        {
            this.ctime = ctime;
        }

        public void setFaculty(String faculty)
        {
            this.faculty = faculty;
        }

        public void setHospital(String hospital)
        {
            this.hospital = hospital;
        }

        public String getId()
        {
            return id;
        }

        public String getDoctorImage()
        {
            return doctorImage;
        }

        public String getPatientName()
        {
            return patientName;
        }

        public String getStatus()
        {
            return status;
        }

        public String getDoctorName()
        {
            return doctorName;
        }

        public String getCtime()
        {
            return ctime;
        }

        public String getFaculty()
        {
            return faculty;
        }

        public String getHospital()
        {
            return hospital;
        }
    }

    /**
     * Paging values are stored as strings, not numbers; a caller needing arithmetic must parse
     * them, and a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public static class PageInfoEntity
    {
        private String recordCount;
        private String pageCount;
        private String pageId;
        private String pageSize;

        public void setRecordCount(String recordCount)
        {
            this.recordCount = recordCount;
        }

        public void setPageCount(String pageCount)
        {
            this.pageCount = pageCount;
        }

        public void setPageId(String pageId)
        {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize)
        {
            this.pageSize = pageSize;
        }

        public String getRecordCount()
        {
            return recordCount;
        }

        public String getPageCount()
        {
            return pageCount;
        }

        public String getPageId()
        {
            return pageId;
        }

        public String getPageSize()
        {
            return pageSize;
        }
    }
}
