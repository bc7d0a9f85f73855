/*
 * Holds the default knowledge feed: end flags, a subscribed-disease flag, an article list,
 * purchased items and banners, where articles and banners may carry doctor info. The flags are
 * strings and are not parsed here.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;
import com.selvotec.knowledge.entity.LabelEntity;

public class KnowledgeDefaultyEntity extends ResponseData {

    public Content content;

    public static class Content {
        public String articleEnded;
        public String hasSubscriptionDisease;
        public String flowEnded;
        public List<ArticleInfo> articleItemList;
        public List<PurchaseContentInfo> purchaseContents;
        public List<BannerInfo> bannerList;
    }

    public static class PurchaseContentInfo {
        public String title;//购买知识title
        public String contentId;
        public String type;
        public String doctorName;
        public String isVoted;// 是否已经投票
    }

    //如果有关联医生 显示医生信息
    public static class DoctorInfo {
        public String name;
        public String faculty;
        public String grade;
        public String headUrl;
        public String hospital;
    }

    public static class ArticleInfo {
        public String title;// 知识名字
        public String itemId;// 知识id
        public String type;
        public String duration;
        public String isFree;
        public DoctorInfo doctorInfo;
        public String disease;//疾病类别
        public String commentCount;//评论数
        public String hits;// 浏览量
        public String positiveRate;//好评率
        public List<LabelEntity> labelList;


        /**
         * Only "1", with case ignored, counts as free; null or any other value gives false.
         */
        public boolean getIsFree() {
            return "1".equalsIgnoreCase(isFree);
        }

        /**
         * True only when labelList is non-null and has at least one entry; an empty list gives
         * false.
         */
        public boolean getIsShowVoteList() {
            return labelList != null && labelList.size() > 0;
        }

    }

    public static class BannerInfo {
        public String picUrl;//图片地址（二级页面）
        public String title;
        public String topicId;
        /**
         * Banners reuse the same DoctorInfo holder as the articles.
         */
        public DoctorInfo doctorInfo;
    }
}
