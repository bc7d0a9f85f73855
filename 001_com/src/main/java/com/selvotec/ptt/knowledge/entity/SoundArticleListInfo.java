package com.selvotec.ptt.knowledge.entity;

import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

/**
 * One audio article in a list: title, doctor, counts (as strings) and its comment labels.
 */
public class SoundArticleListInfo {
    public String articleId;
    public String title;
    public String doctorName;
    public String doctorImgUrl;
    public String doctorGrade;
    public String hospital;
    public String heardCount;
    public String hits;
    public String sizeTime;
    public String commentCount;
    public String positiveRate;
    public boolean isFree;
    public List<LabelEntity> labelList;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorImgUrl() {
        return doctorImgUrl;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHeardCount() {
        return heardCount;
    }

    public String getSizeTime() {
        return sizeTime;
    }

    public boolean getIsFree() {
        return isFree;
    }
}
