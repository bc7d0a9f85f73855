/*
 * Holds one page of a patient list response. It has a list of ContentEntity rows, each with sex,
 * name and id, and a PageInfoEntity that describes the page, with all values kept as plain
 * strings. It extends ResponseData, so whatever that base class carries travels with it. Both
 * nested types are inner (non-static) classes, so creating one in code needs an enclosing
 * PatientInfo instance.
 */
package com.selvotec.ptt.patientmanagement.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PatientInfo extends ResponseData{

    /**
     * Null until setContent is called; getContent hands back this same reference, so callers and
     * this object share one list.
     */
    private List<ContentEntity> content;

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    private PageInfoEntity pageInfo;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    public class ContentEntity {
        private String sex;
        private String patientName;
        private String patientId;

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }
        public void setSex(String sex) {
            this.sex = sex;
        }
        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }
        public String getPatientId() {
            return patientId;
        }
        public String getSex() {
            return sex;
        }
        public String getPatientName() {
            return patientName;
        }
    }

    /**
     * Paging values are kept as strings, so any paging arithmetic must parse them first. Nothing
     * here checks them against each other or against the size of the content list.
     */
    public class PageInfoEntity {
        /**
         * recordCount : 42
         * pageCount : 3
         * pageId : 1
         * pageSize : 20
         */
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
