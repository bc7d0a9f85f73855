package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * What the prescription request page shows of a doctor: the doctor, the ways to ask for a
 * prescription, the user's patients, the votes and the earlier consultations; flags arrive as
 * "1"/"0".
 */
public class DoctorBaseInfoEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        public BaseInfoEntity baseInfo;
        public List<RecipeServiceListEntity> recipeServiceList;
        public List<PatientsInfoEntity> patientsInfo;
        public VoteInfoEntity voteInfo;
        public HistoryQueryEntity historyQuery;

        public static class BaseInfoEntity {
            public String doctorId;
            public String spaceId;
            public String doctorName;
            public String headImgUrl;
            public String doctorGradeEducate;
            public String hospitalFacultyFullName;
            public String isSkinDoctor;
            public String applyNum;
            public String recommendIndex;
            public String noticeMsg;
        }

        public static class PatientsInfoEntity {
            public String patientId;
            public String patientName;
            public String phone;
            public String status;
            public String isHaveWaitRecipe;
            public String totalOrderId;
        }

        public static class RecipeServiceListEntity {
            public String title;
            public String brief;
            public String productId;
            public String productType;
            public String recipePrice;
            public String totalPrice;
            public String patientName;
        }

        public static class HistoryQueryEntity {
            public String historyCount;
            public List<HistoryListEntity> historyList;
        }

        public static class HistoryListEntity {
            public String proposalId;
            public String userId;
            public String isPrivated;
            public String patientName;
            public String patientAge;
            public String illnessDesc;
        }

        public static class VoteInfoEntity {
            public String voteNum;
            public List<DiseaseVoteListEntity> diseaseVoteList;

            public static class DiseaseVoteListEntity {
                public String tagName;
                public String sumNum;
            }
        }
    }
}
