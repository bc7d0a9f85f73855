package com.selvotec.biz.netconsult.entity;

import com.selvotec.libs.utils.Str;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recommended doctor of NetConsultRecommendActivity, with the prices of his services.
 */
public class RecommendDoctorEntity implements Serializable {
    public String doctorId;
    public String name;
    public String logoUrl;
    public String fullGrade;
    public String hospitalFacultyFullName;
    public String specialize;
    public String isBookingOpened;
    public String isOpenConsultation;
    public String isOpenClinic;
    public String recommendStatus;
    public String recommendIndex;
    public String rankShow;
    public String rankType;
    public String effect;
    public String attitude;
    public String voteCnt;
    public String voteCntIn2Years;
    public String casePostCount2Week;
    public ArrayList<Product> productPriceList;

    public boolean isBookingOpened() {
        return "1".equals(isBookingOpened);
    }

    public boolean isOpenConsultation() {
        return "1".equals(isOpenConsultation);
    }

    public boolean isOpenClinic() {
        return "1".equals(isOpenClinic);
    }

    public int getRankShow() {
        return Str.toInt(rankShow);
    }

    public static class Product implements Serializable {
        /**
         * "0" clinic, "1" online, "2" phone, "3" video consultation.
         */
        public String productType;
        public String price;
        public String text;
        public String isConsult;
        public String isOpen;
        public String isShowPlatformCharge;

        public boolean isConsult() {
            return "1".equals(isConsult);
        }

        public boolean isOpen() {
            return "1".equals(isOpen);
        }

        public boolean isShowPlatformCharge() {
            return "1".equals(isShowPlatformCharge);
        }
    }
}
