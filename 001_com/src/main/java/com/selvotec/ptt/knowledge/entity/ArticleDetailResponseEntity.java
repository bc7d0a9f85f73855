/*
 * Holds an article detail response: the article body, author, rating counts, label lists, related
 * and further articles, separate comment lists for paid and non-paid consulting, and optional PDF
 * info. Fields are public strings or lists with no defaults. The only logic is getIsFree on the
 * content and on each further article, and the two decide in different ways, one from price and
 * one from the isFree flag.
 */
package com.selvotec.ptt.knowledge.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

public class ArticleDetailResponseEntity extends ResponseEntity {

    public ContentEntity content;

    public static class ContentEntity {
        public String content;
        public String title;
        public String type;
        public String hits;//浏览量
        public String synopsis;//文章摘要
        public String doctorName;//文章作者名字
        public String positiveRate;// 好评率
        public String isCollected;// 是否关注,0未关注，1为已关注
        public String shareurl;//分享地址
        public String positiveCnt;// 好评率分子
        public String imgBaseUrl;
        public String isShowPraise;
        public String headImgUrl;// 文章作者头像
        public ArrayList<LabelEntity> negativeLabelList;//负面医生文章评论标签列表
        public ArrayList<LabelEntity> positiveLabelList;
        public List<ArticleInfo> moreArticleList;
        public List<RelateReadingEntity> relateReading;
        public List<CommeentInfoForPay> commentListForPay;//付费咨询的评论
        public List<CommentInfo> commentList;//非付费咨询的评论列表
        public PdfInfo pdfInfo;//pdf info
        public String doctorId;//文章作者ID
        public String spaceId;//文章对应的科室id
        /**
         * Per its comment, "1" means sold out. It is stored as a string and not checked here.
         */
        public String isSold;//已售完,1为是,0为否
        public String price;
        public String commentCnt;//评论数
        public String vote;// 已投票
        public String isCanVote;// 是否可投票
        public String commentStatus;
        public String negativeCnt;//评论总数中的差评（评论满意度的分母）
        public String isShowAllCommentEnter;//评论入口控制
        /**
         * Treats the article as free when price is null or empty, or when it parses to below
         * 0.001. For example, "0" and "0.0001" give true, while "9.9" gives false. A price that
         * fails to parse gives false, so an unreadable price is handled as paid.
         */
        public boolean getIsFree() {
            if (!TextUtils.isEmpty(price)) {
                try {
                    double priceValue = Double.valueOf(price);
                    return priceValue < 0.001;
                } catch (Exception ignored) {
                    return false;
                }
            }
            return true;
        }
    }

    public static class ArticleInfo {
        public String title;// 知识名字
        public String itemId;// 知识id
        public String type;
        public String duration;
        public String isFree;
        public DoctorInfo doctorInfo;
        public String commentCount;//评论数
        public String hits;// 浏览量
        public String positiveRate;//好评率
        public List<LabelEntity> labelList;

        /**
         * Unlike the content check, this reads the isFree flag rather than a price. Only "1", with
         * case ignored, counts as free; null and every other value give false.
         */
        public boolean getIsFree() {
            return "1".equalsIgnoreCase(isFree);
        }
    }

    public static class RelateReadingEntity {
        public String title;//相关阅读标题
        public String articleId;
        public String type;
    }

    public static class PdfInfo {
        public String url;
        public String file;
        public String size;
        public String readable_size;
    }

    public static class CommeentInfoForPay {
        public String content;
        public String userName;
        public String time;

    }

    public static class CommentInfo {
        public String content;//评论内容
        public String desc;
        public String userName;//用户名
        public String price;
        public String time;
    }

    public static class DoctorInfo {
        public String name;
        public String faculty;
        public String grade;
        public String headUrl;
        public String hospital;
    }


}
