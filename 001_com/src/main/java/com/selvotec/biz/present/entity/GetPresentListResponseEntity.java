package com.selvotec.biz.present.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * present_getPresentList4Flow: the presents to offer, the insurances shown beside them, whether
 * the gift-shop entrance shows, and whether the last present was sent.
 */
public class GetPresentListResponseEntity extends ResponseData {
    public GetPresentListResponseContent content;

    public static class GetPresentListResponseContent {
        public List<PresentInfo> presents;
        public List<InsuranceInfo> insurances;
        public String isShowGiftshopEntrance;
        public String isSentSuccess;

        public boolean isShowGiftshopEntrance() {
            return "1".equals(isShowGiftshopEntrance);
        }

        public boolean getIsSentSuccess() {
            return "1".equals(isSentSuccess);
        }
    }

    public static class InsuranceInfo implements Serializable {
        private String insuranceId;
        private String name;
        private String bigIcon;
        private String coverageDesc;

        public String getInsuranceId() {
            return insuranceId;
        }

        public String getName() {
            return name;
        }

        public String getBigIcon() {
            return bigIcon;
        }

        public String getCoverageDesc() {
            return coverageDesc;
        }
    }
}
