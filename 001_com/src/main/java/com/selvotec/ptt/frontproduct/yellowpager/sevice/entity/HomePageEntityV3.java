package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The home page of internetindex_initInfoV3: banners, find-doctor entries, consultation services,
 * featured services and the site info. Each entry opens its routeUrl.
 */
public class HomePageEntityV3 extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<BannerContent> bannerContent;
        public ArrayList<FindDoctor> findDocs;
        public ArrayList<CaseService> caseService;
        public String caseServiceTitle;
        public ArrayList<FeatureService> featureService;
        public String goodDoctorTitle;
        public Configs configs;
        public SelvotecInfo selvotecInfo;
    }

    public static class Configs {
        /** "1" when the privacy agreement is to be shown as a popup */
        public String isShowPrivacyPopUp;

        public boolean isShowPrivacyPopUp() {
            return "1".equals(isShowPrivacyPopUp);
        }
    }

    public static class FindDoctor {
        public String title;
        public String desc;
        public String imageUrl;
        public String routeUrl;
    }

    public static class ButtonInfo {
        public String buttonContent;
        public String color;
        /** "1" shows the doctor heads beside the button */
        public String isDisplayHead;
    }

    public static class CaseService {
        public String title;
        public String desc;
        public ButtonInfo buttonInfo;
        public ArrayList<String> appointContent;
        /** "1" shows the red dot */
        public String redPoint;
        public String serviceType;
        public String routeUrl;
    }

    public static class FeatureService {
        public String title;
        public String titleColor;
        public String desc;
        public String descColor;
        public String bgColor;
        public String iconImg;
        public ButtonInfo buttonInfo;
        public ArrayList<String> appointContent;
        /** "1" shows the red dot */
        public String redPoint;
        public String serviceType;
        public String routeUrl;
    }

    public static class BannerContent {
        public String type;
        public String imgUrl;
        public String routeUrl;
    }

    public static class SelvotecInfo {
        public String title;
        public String desc;
    }
}
