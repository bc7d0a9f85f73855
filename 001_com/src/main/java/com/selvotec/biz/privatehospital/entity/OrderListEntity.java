package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A page of the user's famous-doctor orders: doctor, hospital, time and place, price, status with
 * its button, and what to share.
 */
public class OrderListEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<OrderList> orderList;
        public PageInfo pageInfo;
    }

    public static class PageInfo {
        public String pages;
    }

    public static class OrderList {
        public String orderId;
        public String doctorId;
        public String doctorName;
        public String icon;
        public String hospitalName;
        public String hospitalFaculty;
        public String location;
        public String meetingTime;
        public String orderPrice;
        public String patientName;
        public String status;
        public String statusDesc;
        public String statusBtn;
        public String commentTips;
        public ShareInfo shareInfo;
    }

    public static class ShareInfo {
        public String title;
        public String desc;
        public String url;
    }
}
