/*
 * Parsed coupon-list reply. Its content splits coupons into unused, expired and used lists, each
 * with its own count sent as a string rather than derived from the list size.
 */
package com.selvotec.biz.coupon.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class MyCouponListMainResponseEntity extends ResponseData {

    public MyCouponListResponseEntity content;


    public static class MyCouponListResponseEntity {

        //未使用数目
        public String unUseCnt;
        public ArrayList<CouponEntity> unUseList;
        //已过期总数
        public String expireCnt;
        public ArrayList<CouponEntity> expireList;
        //已使用数目
        public String usedCnt;
        public ArrayList<CouponEntity> usedList;
    }
}
