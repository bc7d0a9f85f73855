package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of audio articles (experts' talks or a search for them).
 */
public class VoiceArticleEntity extends ResponseEntity {
    public ArrayList<Article> content;
    public PageInfo pageInfo;

    public static class PageInfo {
        public String pageCount;
    }

    public static class Article {
        public String itemId;
        public String title;
        public String duration;
        public String hits;
        public String commentCount;
        public String positiveRate;
        /** "1" when the article is free to hear. */
        public String isFree;
        public DoctorInfo doctorInfo;
        public List<LabelEntity> labelList;

        public boolean isFree() {
            return "1".equals(isFree);
        }
    }

    public static class DoctorInfo {
        public String name;
        public String grade;
        public String hospital;
    }
}
