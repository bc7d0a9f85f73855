package com.selvotec.knowledge.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a picture-and-text article with its author, votes and pay-only comments; flags and
 * counts arrive as strings.
 */
public class ArticleDetailResponseEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        public String content;
        public String title;
        public String synopsis;
        public String doctorId;
        public String spaceId;
        public String doctorName;
        public String doctorGrade;
        public String hospital;
        public String isSanJia;
        public String headImgUrl;
        public String imgBaseUrl;
        public String shareurl;
        public String isCollected;
        public String isSold;
        public String price;
        public String commentCnt;
        public String evaluateCount;
        public String vote;
        public String isCanVote;
        public String commentStatus;
        public String positiveCnt;
        public String negativeCnt;
        public String isShowAllCommentEnter;
        public String showSendWarmHeart;
        public String isFlowView;
        public ArrayList<LabelEntity> positiveLabelList;
        public ArrayList<LabelEntity> negativeLabelList;
        public List<CommeentInfoForPay> commentListForPay;
        public PdfInfo pdfInfo;

        /**
         * An empty price, or one under 0.001, is free; a price that does not parse is paid.
         */
        public boolean getIsFree() {
            if (!TextUtils.isEmpty(price)) {
                try {
                    return Double.valueOf(price) < 0.001;
                } catch (Exception ignored) {
                    return false;
                }
            }
            return true;
        }

        public boolean isFlowView() {
            return "1".equals(isFlowView);
        }
    }

    public static class PdfInfo {
        public String url;
        public String file;
        public String size;
    }

    public static class CommeentInfoForPay {
        public String content;
        public String userName;
        public String time;
    }
}
