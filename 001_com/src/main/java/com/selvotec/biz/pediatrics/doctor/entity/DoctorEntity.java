package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Holds a paged doctor-list response: content carries the doctors plus two page descriptors.
 * PagesEntity keeps every field as a String. PageInfos keeps the counters as int and limit as a
 * String. Each Doctor holds display fields, with its yes/no style flags stored as strings, plus
 * its disease vote list.
 */
public class DoctorEntity extends ResponseData {

    public ContentEntity content;

    /**
     * Unlike the other nested types, this one is non-static, so an instance needs an enclosing
     * DoctorEntity.
     */
    public class ContentEntity {
        public PagesEntity pages;
        public PageInfos pageInfos;
        public List<Doctor> doctors;
    }

    public static class Doctor {
        public String doctorName;
        public String grade;
        public String educateGrade;
        public String headImg;
        public String hospitalName;
        public String facultyName;
        public String specialize;
        /**
         * Kept as a raw string; nothing here turns it into a boolean, so callers compare the value
         * themselves.
         */
        public String isCanAppoint;
        public String attitudePercent;
        public String effectPercent;
        public String avgWaitTime;
        // 医生我的预约医生页面，显示医生主页跳转使用
        public String spaceId;
        public String complexRank;
        public String appointTime;
        public String appointAddress;
        public String rankName;
        public String hotOrRecommend;
        public String doctorId;
        public String isShowEffect;
        public String isShowDiseaseList;
        public String isSanJiaTag;
        /**
         * Each entry pairs a disease name with its vote count, both as strings.
         */
        public List<DiseaseVoteListEntity> diseaseVoteList;
    }

    public static class DiseaseVoteListEntity {
        public String voteCount;
        public String diseaseName;
    }

    public static class PagesEntity {
        public String pagesize;
        public String total;
        public String pages;
        public String limit;
        public String nowpage;
    }

    public static class PageInfos {
        public int pagesize;
        public int total;
        public int pages;
        public int nowpage;
        public String limit;
    }
}
