package com.selvotec.knowledge.entity;

import java.io.Serializable;

/**
 * Filters of a short video list request, carried to the video list screen in its intent.
 */
public class VideoArticleParameter implements Serializable {

    private String from;
    private String facultyId;
    private String diseaseId;
    private String labelId;
    private String rank;
    private String isIncludeCurrentVideo;
    private String nowPage;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFacultyId() {
        return facultyId;
    }

    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getIsIncludeCurrentVideo() {
        return isIncludeCurrentVideo;
    }

    public void setIsIncludeCurrentVideo(String isIncludeCurrentVideo) {
        this.isIncludeCurrentVideo = isIncludeCurrentVideo;
    }

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }
}
