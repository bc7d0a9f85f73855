package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A bought audio article's order: the article with its paragraphs, the doctor, the order number,
 * time and price, and the vote labels.
 */
public class SoundArticleOrderDetailEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public String isCanVote;
        public String articleId;
        public String vote;
        public String positiveCnt;
        public String negativeCnt;
        public ArrayList<LabelEntity> positiveLabelList;
        public ArrayList<LabelEntity> negativeLabelList;
        private List<AudioPlayInfo> paragraphList;
        private String articleTitle;
        private String recommandContent;
        private String doctorName;
        private String doctorHeadImgUrl;
        private String grade;
        private String hospital;
        private String faculty;
        private String orderId;
        private String orderPrice;
        private String createTime;

        public List<AudioPlayInfo> getParagraphList() {
            return paragraphList;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getRecommandContent() {
            return recommandContent;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorHeadImgUrl() {
            return doctorHeadImgUrl;
        }

        public String getGrade() {
            return grade;
        }

        public String getHospital() {
            return hospital;
        }

        public String getFaculty() {
            return faculty;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
