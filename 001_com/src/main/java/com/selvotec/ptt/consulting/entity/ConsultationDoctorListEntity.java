/*
 * Response model, built on ResponseData, for a doctor list; content is the list itself. Each
 * DoctorInfo holds profile, price, rating and booking fields as Strings. It also holds nested
 * lists of business entries and per-disease vote counts. All nested classes are static, so they
 * can be created without an outer instance.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ConsultationDoctorListEntity extends ResponseData{
    public List<DoctorInfo> content ;

    public static class DoctorInfo{
        public String canOrder;
        public String hospital;
        public String price;
        public String department;
        public String doctorId;
        public String duration;
        public String remainFreePlaces;
        public String attitudePercent;
        public String effectPercent;
        public String voteNum;
        public String grade;
        public String name;
        public String specialize;
        public String rankName;//职称
        public String hospitalAndDepartMent;
        public String icon;
        public String canOrderTime;
        public String isSanJiaTag;
        public String complexRank;
        /**
         * Each BusinessInfo pairs a locationId with its evectionInfo. Each DiseaseVoteListEntity
         * pairs a diseaseName with its voteCount, and both fields are Strings.
         */
        public List<BusinessInfo> businessInfo;
        public List<DiseaseVoteListEntity> diseaseVoteList;
        public String spaceId;
        public String isShowDiseaseList;//患者投票消息是否展示
        public String educateGrade;//教育层次
        public String hotOrRecommend;//高热点 或 推荐
        public String isShowEffect;//医生效果是否有百分比

        public static class BusinessInfo{
            public String locationId;
            public String evectionInfo;
        }

        public static class DiseaseVoteListEntity{
            public String voteCount;
            public String diseaseName;
        }
    }
}
