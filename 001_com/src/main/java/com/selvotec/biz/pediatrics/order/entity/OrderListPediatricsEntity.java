package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * <pre>
 * 儿科， 产科预约专用，预约列表。
 * </pre>
 */

public class OrderListPediatricsEntity extends ResponseData {


    /**
     * content {"isNull":"是否为空有记录0否1是","showtext1":"提示文字1","showtext2":"提示文字2","orderList":"记录","pageInfo":"分页信息","share":"分享信息"}
     */

    public Content content;

    public class Content {
        /**
         * orderId : 预约/订单号
         * status : 预约状态
         * orderTime : 时间
         * icon : 图标
         * doctorName : 医生名称，如果没有则是空字符串
         * hospitalFaculty : 所在医院科室名称，如果没有则是空字符串
         * isShowNeedPayNotice : 是否显示需支付通知0否1是
         * needPayNotice : 需支付通知
         * isShowToComment : 是否显示待评价通知0不显示1显示
         * toCommentNotice : 待评价通知
         * isShowShared : 是否显示需分享通知0不显示1显示
         * toShareNotice : 待分享通知
         */

        public List<OrderList> orderList;
        /**
         * pages : 2
         * total : 14
         * nowpage : 1
         * limit : 10
         */

        public PageInfo pageInfo;
        /**
         * title : 分享标题
         * content : 分享内容
         * url : 分享链接
         */

        public Share share;
        /**
         * Text flag, "0" has records and "1" is empty, per the content comment.
         */
        public String isNull;
        public String showtext1;
        public String showtext2;
    }

    public class Share {
        public String title;
        public String content;
        public String url;
    }

    public class PageInfo {
        /**
         * All paging values are strings, e.g. pages "2", total "14", nowpage "1", limit "10";
         * parse them before arithmetic.
         */
        public String pages;
        public String total;
        public String nowpage;
        public String limit;
        public String pagesize;
    }

    public class OrderList {
        public String orderId;
        public String status;
        public String orderTime;
        public String icon;
        public String doctorName;
        public String hospitalFaculty;
        public String isShowNeedPayNotice;
        public String needPayNotice;
        public String isShowToComment;
        public String hospitalName;
        public String toCommentNotice;
        public String isShowShared;
        public String toShareNotice;
    }
}
