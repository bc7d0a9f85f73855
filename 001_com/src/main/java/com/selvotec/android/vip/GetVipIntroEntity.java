package com.selvotec.android.vip;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * vipmember_getVipIntroNew 的返回：VIP介绍页的客服电话、协议、标签、商品，以及按 type 分区的介绍列表
 * （0 特权，1 说明书，2 承诺，3 服务评价，4 动态，5 咨询问题）
 */
public class GetVipIntroEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String areaCode;
        public String customerTel;
        public String agreementUrl;
        public String headerImgUrl;
        public ArrayList<VipLabelItem> vipLabel;
        public Product product;
        public ArrayList<AllList> allList;
    }

    public static class VipLabelItem {
        public String content;
        public String img;
    }

    public static class Product {
        public String productId;
        public String price;
        public String priceSuffix;
        public String buttonContent;
    }

    public static class AllList {
        public String type;
        public String title;
        public String subTitle;
        public ArrayList<IntroItem> subList;
    }

    public static class IntroItem {
        public String imageUrl;
        public String title;
        public String subTitle;
        public String serviceMode;
        public String subContent;
        public ArrayList<String> serviceList;
        public String isShowHospitalRank;
    }
}
