package com.selvotec.biz.yizhen.bean;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The free-clinic home: banners, hotlines, recent orders, the helped count and any order that
 * waits for an evaluation.
 */
public class BannerEntity extends ResponseEntity {

    public Content content;

    public boolean hasNeedEvaluateOrder() {
        return content != null && !TextUtils.isEmpty(content.needEvaluateOrderId) && !"0".equals(content.needEvaluateOrderId);
    }

    public static class Content {
        public List<BannerEntityInfo> bannerInfo;
        public List<HotLineInfo> hotlineList;
        public List<OrderInfo> orderInfo;
        public String intro;
        public String helpNumber;
        public String needEvaluateOrderId;
        public String evaluateDialogMessage;
    }

    public static class BannerEntityInfo implements Serializable {
        public String andBannerUrl;
        public String title;
        public String groupId;
    }

    public static class HotLineInfo implements Serializable {
        public String name;
        public String url;
    }

    public static class OrderInfo implements Serializable {
        public String spaceId;
        public String doctorName;
        public String headImg;
        public String hospital;
        public String tipInfo;
        public String isSanJiaTag;

        public boolean isSanjiaTag() {
            return !TextUtils.isEmpty(isSanJiaTag) && !"0".equals(isSanJiaTag);
        }
    }
}
