/*
 * Parsed reply of the share-content request, nested as content, then orderDetail, then
 * youHuiQuanShare, which holds the share title, link, text and coupon title.
 */
package com.selvotec.biz.coupon.entity;

import com.selvotec.android.base.api.ResponseData;

public class CouponShareContentEntity extends ResponseData {

    public ShareDetail content;


    public class ShareDetail {

        public ShareContentEntity orderDetail;
    }

    public static class ShareContentEntity {

        //是否显示分享优惠券  1是
        public String isShowYouHuiQuanShare;

        public ShareContent youHuiQuanShare;

        public boolean isShowShareYouHuiQuan() {
            // This is a case-insensitive match on "1"; null or any other value means no share
            // entry is shown.
            return "1".equalsIgnoreCase(isShowYouHuiQuanShare);
        }
    }

    public static class ShareContent {

        public String title;

        public String url;

        public String content;

        public String youHuiQuanTitle;


    }
}
