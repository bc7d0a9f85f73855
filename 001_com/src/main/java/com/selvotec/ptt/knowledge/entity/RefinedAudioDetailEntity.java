/*
 * Holds an audio topic detail: doctor info, share info, and a topic with price, counts, votes and
 * a list of articles, each split into sound paragraphs. Only Article has logic, isNeedPay, which
 * reads the string field of the same name.
 */
package com.selvotec.ptt.knowledge.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.base.comm.entity.ShareInfoEntity;

import java.util.ArrayList;

public class RefinedAudioDetailEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public ShareInfoEntity shareInfo;
        public TopicInfo topicInfo;
    }

    public static class DoctorInfo {
        public String headUrl;
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
        public String isSanjia;
        public String goodAt;
    }

    public static class TopicInfo {
        public String title;
        public String picUrl;
        public String price;
        public String articleCount;
        public String sellCount;
        public String isNeedPay;
        public String positiveCnt; //专业度：好评
        public String negativeCnt; //专业度：差评
        public String vote; //专业度：投票
        public String courseIntroduce;
        public ArrayList<Article> articleList;
    }

    public static class Article {
        public String title;
        public String articleId;
        public String isNeedPay;//收费的显示锁
        public ArrayList<Paragraph> paragraphList;
        /**
         * Kept as a raw string; no accessor in this class reads it.
         */
        public String isFree;//是否免费

        /**
         * True only for exactly "1"; null or any other value gives false. Unlike the isFree checks
         * in other entities, case is not ignored.
         */
        public boolean isNeedPay() {
            return TextUtils.equals("1", isNeedPay);
        }
    }

    public static class Paragraph {
        public String subTitle;
        public String soundUrl;
        public String paragraphDuration;
    }

}
