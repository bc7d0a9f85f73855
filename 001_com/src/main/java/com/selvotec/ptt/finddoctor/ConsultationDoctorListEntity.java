/*
 * Holds a parsed doctor-list reply in public fields: content is a list of DoctorInfo records, each
 * with display strings for one doctor plus nested lists of BusinessInfo and DiseaseVoteListEntity
 * entries. Every scalar value is kept as a string, including percentages, prices, counts and
 * flags, so callers must parse it before doing arithmetic or comparisons. No field has a default,
 * so any of them may be null.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ConsultationDoctorListEntity extends ResponseData
{
    public List< DoctorInfo > content;

    public static class DoctorInfo
    {
        public String doctorId;
        public String name;
        public String department;
        public String hospital;
        public String icon;
        public String attitudePercent;
        public String effectPercent;
        public String grade;
        public String educateGrade;
        public String price;
        public String hotOrRecommend;
        public String canOrder;
        public String remainFreePlaces;
        public String spaceId;
        public String specialize;
        public String canOrderTime;
        public String complexRank;
        public String rankName;
        public String duration;
        public String isShowEffect;
        public String isShowDiseaseList;
        public String voteNum;
        public String isSanJiaTag;
        public String hospitalAndDepartMent;
        public List< BusinessInfo > businessInfo;
        public List<DiseaseVoteListEntity> diseaseVoteList;

        public static class BusinessInfo
        {
            public String evectionInfo;
            public String locationId;
        }

        public static class DiseaseVoteListEntity
        {
            public String diseaseName;
            public String voteCount;
        }

    }
}
