package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's bought knowledge items; flags arrive as "1"/"0".
 */
public class MyKnowledgeResponseEntity extends ResponseEntity {

    private ArrayList<ContentInfo> content;

    public ArrayList<ContentInfo> getContent() {
        return content;
    }

    public static class ContentInfo extends CollectionContentBaseEntity {
        public String itemId;
        public String articleId;
        public String type;
        public String title;
        public String category;
        public String hits;
        public String commentCount;
        public String positiveRate;
        public String isVoted;
        public String isFree;
        public String isQuote;
        public ArticleCommonEntity.DoctorInfo doctorInfo;
        public List<LabelEntity> labelList;

        public boolean isFree() {
            return "1".equals(isFree);
        }

        public boolean isQuote() {
            return "1".equals(isQuote);
        }
    }
}
