/*
 * Holds a knowledge list response: content carries info items, a subscribed-disease flag and a
 * list of sound articles. Each info item keeps every field, including counts, price and flags, as
 * a string that is not parsed here.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class KnowledgeEntity extends ResponseData {

    /**
     * 知识
     */
    public Content content;

    public static class Content {

        public List<Infos> infos;

        public String hasSubscriptionDisease;

        public List<SoundArticleListInfo> soundArticleList;//音频文章

    }

    public static class Infos {

        public String id;

        public String title;

        public String doctorName;

        public String content;

        public String hits;

        public String postCount;

        public String ctime;

        public String hospital;

        public String readStatus;

        public String url;

        public String type;

        public String price;

        public String subscriptionId;

        public String subscriptionType;

        public String isRecommend;

        public String isSelfOwner;

    }


}
