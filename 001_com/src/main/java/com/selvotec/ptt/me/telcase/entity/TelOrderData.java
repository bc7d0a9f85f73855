/*
 * Holds one page of phone-consultation orders: content.orderLists gives the orders and pageInfo
 * gives the page id, page size and counts. Every field, the counts included, is a string, so
 * callers parse numbers themselves. The three nested classes are non-static inner classes tied to
 * an enclosing TelOrderData.
 */
package com.selvotec.ptt.me.telcase.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 电话问诊的订单类
 *
 */

public class TelOrderData extends ResponseData {
    public Content content;
    public PageInfo pageInfo;

    /**
     * The page id, size and both counts are strings and must be parsed before any arithmetic is
     * done with them.
     */
    public class PageInfo{
        public String pageCount;
        public String recordCount;
        public String pageId;
        public String pageSize;
    }
    public class Content {
        public List<TelOrder> orderLists;//返回订单列表
    }

    public class TelOrder{
        public String doctorName;//医生名字
        public String isNeedShowPay;//是否支付
        public String isNeedShowReview;//是否评价
        public String isShowAppointmentAgain;//是否点亮按钮，加号按钮
        public String isEnjoyTelPromotion;//是否享受点赞
        public String isShowPromotionIcon;//是否点赞
        public String telOrderId;
        public String orderId;
        public String patientName;
        public String patientId;
        public String orderStatus;
        public String truePrice;
        public String section;
        public String hospital;
        public String headPortrait;
        public String cost;
        /**
         * Typed as Object, so this class does not fix the shape of the activity data.
         */
        public Object activity;
        public String callTime;
        public String spaceId;
    }
}
