/*
 * Plain data holder for a doctor home response. Content holds the profile values and nests the
 * other inner classes as fields: DoctorGroup contains a CooperationAreaArr and a DoctorInfo,
 * serviceList, flowList and articleList are single objects, and diseaseList is a list of
 * DiseaseListEntity. Nearly every value is a String, including counts and yes/no flags, so callers
 * must parse them. The inner classes other than DiseaseListEntity are non-static, so creating one
 * needs an enclosing DoctorHomeInfoEntity instance.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DoctorHomeInfoEntity extends ResponseData {

    public Content content;

    public class Content {
        /**
         * Flags such as this one are strings, not booleans; this class does not fix which values
         * they take.
         */
        public String isFreeDiagnosisDoctor;
        public String spaceIsOpened;
        public String attitude;
        public String canComment;
        public String canVote;
        public String articleCnt;
        public String doctorEducate;
        public String spaceId;
        public String headImgUrl;
        public String allCount;
        public String specialize;
        public String doctorName;
        public String isAttention;
        public String bookingCnt;
        public String effect;
        public String patientCnt;
        /**
         * Nested lists of strings; this class sets no shape or length for the inner lists.
         */
        public ArrayList<ArrayList<String>> scheduleList;
        public String doctorGrade;
        public String doctorId;
        public String voteCount;
        public String hospitalFacultyFullName;
        public String recommendIndex;
        public String attentionCnt;
        public String touchIntroUrl;
        public ArrayList<String> diseaseVoteList;
        public DoctorGroup doctorGroup;
        public String patientVote;
        public ArrayList<String> medalList;
        public String scheduleAddress;
        public String stopSchedule;
        public ArrayList<String> hospitalFacultyList;
        /**
         * serviceList, flowList and articleList each hold one object despite their plural names,
         * while diseaseList below is a real list.
         */
        public ServiceList serviceList;
        public FlowList flowList;
        public ArrayList<DiseaseListEntity> diseaseList;
        public ArticleList articleList;
    }

    public class ArticleList {
        public String title;
        public String intro;
        public String readCount;
        public String ctime;
    }

    public class FlowList {
        public String caseId;
        public String userId;
        public String postCount;
        public String descInfo;
        public String diseaseName;
        public String caseType;
        public String title;
        public String patientFrom;
        public String isPrivated;
        public String lastPostTime;
    }

    public class ServiceList {
        public String isConfirmed;
        public String isExpertTeam;
        public String isMember;
        public String isAsk;
        public String isBookingOpened;
        public String isPhoneOpenedForFront;
    }

    public class CooperationAreaArr {
        public ArrayList<String> sugeryArea;
        public ArrayList<String> visitArea;
        public ArrayList<String> zhuanZhenArea;
    }

    public class DoctorInfo {
        public ArrayList<String> cooperationArr;
        public String faculty;
        public String hospitalName;
        public String name;
    }

    public class DoctorGroup {
        public String spaceId;
        public CooperationAreaArr cooperationAreaArr;
        public String coverCount;
        public String isSpace;
        public DoctorInfo doctorInfo;
        public String isSuperiorDoctor;
    }

    /**
     * Static, unlike the other nested classes, so list elements can be created without an
     * enclosing DoctorHomeInfoEntity.
     */
    public static class DiseaseListEntity {
        public String name;
        public String voteCntIn2Years;
    }
}
