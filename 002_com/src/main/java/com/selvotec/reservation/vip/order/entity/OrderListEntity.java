/*
 * Response model for an order list: content holds a doctor count, two consultation text lines and
 * the orders. Each order carries its status, doctor, time, price, patient, tips and share details.
 * Each OrderList classifies its own orderStatus against the STATUS_ constants at the bottom of the
 * class.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class OrderListEntity extends ResponseData {

    public Content content;

    public class Content {
        public String doctorNumber;
        public String isNull;
        public String consultationWords1;
        public String consultationWords2;

        public List<OrderList> orderList;
    }

    public class OrderList {
        public String orderStatus;
        public String status; // 订单状态中的状态
        public String orderId; // 订单号
        public String spaceId; // 空间ID
        public String icon;
        public String hospital;
        public String department;
        public String doctorName;
        public String orderTime;
        public String price;
        public String duration; // 选择的问诊时长
        public String patientName;
        public String payTipInfo;
        public String isTip;
        public String commentTipInfo;
        public ShareInfo shareInfo;
        public String shareTipInfo;

        /**
         * 待支付状态
         */
        public boolean isPayStatus() {
            // The constant is the receiver of equals, so a null orderStatus yields false instead
            // of throwing.
            return STATUS_PAY.equals(orderStatus);
        }

        /**
         * 待评价状态
         */
        public boolean isEvaluationStatus() {
            return STATUS_EVALUATION.equals(orderStatus);
        }

        /**
         * 待分享状态
         */
        public boolean isShareStatus() {
            return STATUS_SHARE.equals(orderStatus);
        }

        /**
         * 其他状态无法根据orderStatus判断但是按钮是不显示的
         */
        public boolean isOtherStatus() {
            // True for any orderStatus other than 1, 4 or 5, including null; for example "2" gives
            // true.
            return !isPayStatus() && !isEvaluationStatus() && !isShareStatus();
        }
    }

    public class ShareInfo {
        public String url;
        public String title;
        public String desc;
        public String icon;
    }

    public class PageInfo {
        public String pageSize;
        public String pageId;
        public String recordCount;
        public String pageCount;
    }


    public static final String IS_TIP = "TRUE";
    public static final String IS_NULL = "1";


    /**
     * isPayStatus matches 1, isEvaluationStatus matches 4 and isShareStatus matches 5; each
     * compares the exact string.
     */
    public static final String STATUS_PAY = "1";// 待支付状态

    public static final String STATUS_SHARE = "5";// 待分享状态

    public static final String STATUS_EVALUATION = "4";// 待评价状态
}
