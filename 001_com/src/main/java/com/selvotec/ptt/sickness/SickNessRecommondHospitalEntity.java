/*
 * Response type for a paged list of recommended hospitals, extending ResponseData with page
 * information and a list of hospital records. The page getters read the nested PageInfo and return
 * -1 when it is absent, so callers can tell a missing block from a real zero.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SickNessRecommondHospitalEntity extends ResponseData {
    private PageInfo pageInfo;

    public int getPageId() {
        return pageInfo == null ? -1 : pageInfo.pageId;
    }

    public int getPageSize() {
        return pageInfo == null ? -1 : pageInfo.pageSize;
    }

    public int getPageCount() {
        return pageInfo == null ? -1 : pageInfo.pageCount;
    }

    public int getRecordCount() {
        return pageInfo == null ? -1 : pageInfo.recordCount;
    }

    /**
     * The fields are private and have no accessors of their own; the enclosing class reads them
     * directly, which Java allows for nested classes.
     */
    public static class PageInfo {
        private int pageId;
        private int pageSize;
        private int pageCount;
        private int recordCount;
    }

    private List<RecommondHospitalInfo> content;

    public List<RecommondHospitalInfo> getContent() {
        return content;
    }

    public void setContent(List<RecommondHospitalInfo> content) {
        this.content = content;
    }

    /**
     * One hospital entry. Every field, including the two counts, is held as a string, so any
     * numeric use requires parsing.
     */
    public static class RecommondHospitalInfo {
        private String id;
        private String name;
        private String city;
        private String grade;
        private String doctorCount;
        private String goodVoteCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getDoctorCount() {
            return doctorCount;
        }

        public void setDoctorCount(String doctorCount) {
            this.doctorCount = doctorCount;
        }

        public String getGoodVoteCount() {
            return goodVoteCount;
        }

        public void setGoodVoteCount(String goodVoteCount) {
            this.goodVoteCount = goodVoteCount;
        }
    }
}
