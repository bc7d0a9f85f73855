/*
 * Parses a doctor-list response that carries filter option lists (hospitals, faculties,
 * conditions, consult times) and paging counters. Its DoctorInfo mirrors the field set of the
 * recommended-doctor entity but is plain data. It has no Parcelable support and no canOrder
 * helper, so callers read the raw strings directly.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class RecommendDoctorListEntity extends ResponseData {
    public DoctorListInfo content;

    public static class DoctorListInfo {
        public List<DoctorInfo> docList;
        public List<HospitalList> hospitalList;
        public List<FacultyList> facultyList;
        public List<ConditionList> conditionList;
        public List<ConsultTimeList> consultTimeList;
        /**
         * Paging counters for docList. Unlike the comment-list page info, this one defines no
         * last-page or next-page helper.
         */
        public PageInfo pages;
    }

    /**
     * Has the same fields as RecomDoctorListEntity.DoctorInfo but is a separate type, so an
     * instance cannot be passed where that type is expected without copying.
     */
    public static class DoctorInfo {
        public String rankName;
        public String doctorId;
        public String name;
        public String spaceId;
        public String icon;
        public String grade;
        public String educateGrade;
        public String hospital;
        public String department;
        public String specialize;
        public String remainFreePlaces;
        public String canOrderTime;
        public String firstCanOrderTime;
        public String hospitalAndDepartMent;
        public String price;
        public String duration;
        public String canOrder;
        public String isShowEffect;
        public String isShowDiseaseList;
        public String complexRank;
        public String isSanJiaTag;
        public String attitudePercent;
        public String effectPercent;
        public String hotOrRecommend;
        public String voteNum;
        public List<DiseaseVoteListEntity> diseaseVoteList;

        public static class DiseaseVoteListEntity {
            public String diseaseName;
            public String voteCount;
        }

    }

    public static class HospitalList {
        public String hospitalId;
        public String hospitalName;
    }

    public static class FacultyList {
        public String facultyId;
        public String facultyName;

    }

    public static class ConditionList {
        public String condition;
        public String conditionTab;
        public String id;
    }

    public static class ConsultTimeList {
        public String time;
        public String timeDesc;
        public String icon;
        public String date;

    }

    public static class PageInfo {
        public int nowpage;
        public int total;
        public int pagesize;
        public int pages;

    }

}
