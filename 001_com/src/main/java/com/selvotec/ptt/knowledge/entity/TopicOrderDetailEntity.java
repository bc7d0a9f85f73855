/*
 * Holds an ordered topic's detail: the order id, type and time; the topic with its price, counts,
 * votes and articles split into sound paragraphs; and the doctor. Only Article has logic.
 */
package com.selvotec.ptt.knowledge.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class TopicOrderDetailEntity extends ResponseEntity {

    public Content content;

    /**
     * Order fields are strings; none are parsed or checked here.
     */
    public static class Content {
        public String ctime;
        public String orderId;
        public String orderType;
        public TopicInfo topicInfo;
        public DoctorInfo doctorInfo;
    }

    public static class DoctorInfo {
        public String headUrl;
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
        public String goodAt;
    }

    public static class TopicInfo {
        public String title;
        public String introduce;
        public String picUrl;
        public String price;
        public String articleCount;
        public String sellCount;
        public String isNeedPay;
        /**
         * May be null; no default list is created.
         */
        public ArrayList<Article> articleList;
        public String topicId;
        public String negativeCnt; //专业度：差评
        public String positiveCnt; //专业度：好评
        public String vote; //专业度：投票
    }

    public static class Article {
        public String title;
        public String articleId;
        public String isNeedPay;//收费的显示锁
        public ArrayList<Paragraph> paragraphList;


        /**
         * True only when the field equals "1" exactly, with case respected; null gives false.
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
