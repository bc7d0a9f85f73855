package com.selvotec.knowledge.entity;

import java.util.List;

/**
 * One short video of a video list; flags arrive as "1"/"0".
 */
public class VideoDetailEntity {

    public String articleId;
    public String type;
    public String title;
    public String videoTitle;
    public String videoImage;
    public String videoUrl;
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
    public DoctorInfoBasicEntity doctorInfo;
    public DiseaseInfo diseaseInfo;
    public ArticleCommonEntity.ShareInfo shareInfo;
    public List<LabelEntity> labelList;

    public boolean isFree() {
        return "1".equals(isFree);
    }

    public boolean isQuote() {
        return "1".equals(isQuote);
    }

    public static class DiseaseInfo {
        public String diseaseId;
        public String diseaseName;
    }
}
