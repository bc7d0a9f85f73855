package com.selvotec.knowledge.entity;

import java.util.List;

/**
 * One row of the common article list (article, audio, video or question); flags arrive as "1"/"0".
 */
public class ArticleCommonEntity {

    public String articleId;
    public String type;
    public String title;
    public String category;
    public String hits;
    public String commentCount;
    public String positiveRate;
    public String duration;
    public String rank;
    public String isFree;
    public String isQuote;
    public String isDelete;
    public String isLatestArticle;
    public String isPraised;
    public String isUrged;
    public String praiseCnt;
    public String shareCnt;
    public String videoImage;
    public String videoUrl;
    public DoctorInfo doctorInfo;
    public DiseaseInfo diseaseInfo;
    public ShareInfo shareInfo;
    public List<LabelEntity> labelList;

    public boolean isFree() {
        return "1".equals(isFree);
    }

    public boolean isQuote() {
        return "1".equals(isQuote);
    }

    public static class DoctorInfo {
        public String doctorId;
        public String spaceId;
        public String name;
        public String grade;
        public String hospital;
        public String faculty;
        public String headImgUrl;
        public String isFollowed;
    }

    public static class DiseaseInfo {
        public String diseaseId;
        public String diseaseName;
    }

    public static class ShareInfo {
        public String title4Patient;
        public String content;
        public String shareUrl;
        public String image;
    }
}
