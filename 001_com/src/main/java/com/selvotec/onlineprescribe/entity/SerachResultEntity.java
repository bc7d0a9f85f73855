package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of prescribing doctors found for a faculty, sort and area, with the faculties to filter
 * by; flags arrive as "1"/"0".
 */
public class SerachResultEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<doctorContent> doctorList;
        public List<facultyBean> facultyList;
        public PageInfo pageInfo;
    }

    public static class PageInfo {
        private String pages;

        public String getPages() {
            return pages;
        }
    }

    public static class facultyBean {
    }

    public static class DiseaseTag {
        public String diseaseTag;
        public String voteCnt;
    }

    public static class doctorContent {
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String specialize;
        public List<DiseaseTag> diseaseTagList;
        private String doctorId;
        private String recipeCount;
        private String textRecipeOk;
        private String telRecipeOk;
        private String videoRecipeOk;
        private String isSanjiaTag;
        private String attitudePercent;
        private String effectPercent;
        private String voteNum;
        private String commentScoreNumber;

        public String getName() {
            return name;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getRecipeCount() {
            return recipeCount;
        }

        public String getTextRecipeOk() {
            return textRecipeOk;
        }

        public String getTelRecipeOk() {
            return telRecipeOk;
        }

        public String getVideoRecipeOk() {
            return videoRecipeOk;
        }

        public boolean isSanjiaTag() {
            return "1".equals(isSanjiaTag);
        }

        public String getAttitudePercent() {
            return attitudePercent;
        }

        public String getEffectPercent() {
            return effectPercent;
        }

        public String getVoteNum() {
            return voteNum;
        }

        public String getCommentScoreNumber() {
            return commentScoreNumber;
        }
    }
}
