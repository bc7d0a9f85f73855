package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗包详情: the package (prices, what it holds, advantages, notices, the hospital that gives it),
 * its doctor, the service guarantees, and the hotline behind it.
 */
public class TreatmentPackageEntity extends ResponseData {
    public PackageEntity content;

    public static class PackageEntity {
        public DoctorInfo doctorInfo;
        public ProductInfo productInfo;
        public ServiceGuarantees serviceGuarantees;
        public HotLine hotLine;
    }

    public static class DoctorInfo {
        public String name;
        public String headImg;
        public String grade;
        public String educateGrade;
        public String specialize;
        public String effectPercent;
        public String attitudePercent;
        public ArrayList<String> workPlaceList;
    }

    /**
     * isWareBooking "1" when it is booked through a registration ware.
     */
    public static class ProductInfo {
        public String name;
        public String orgPrice;
        public String salePrice;
        public String discountAmount;
        public String isWareBooking;
        public ArrayList<PackageDetail> packageContent;
        public ArrayList<String> advantages;
        public ArrayList<String> notices;
        public Hospital hospitalAbout;
    }

    public static class PackageDetail {
        public String text;
        public String count;
        public String price;
    }

    public static class Hospital {
        public String hospitalId;
        public String hospitalName;
        public String facultyName;
        public String hospitalIntro;
        public String isShowCertification;
    }

    /**
     * isShow 0 hides the guarantees.
     */
    public static class ServiceGuarantees {
        public Integer isShow;
        public String promiseDetail;
        public List<String> promiseList;
    }

    /**
     * The hotline behind the package.
     */
    public static class HotLine {
    }
}
