/*
 * Holds the phone-consultation page's red-point flags as strings sent by the server, and each
 * boolean accessor returns true only when its field equals "1".
 */
package com.selvotec.ptt.me.telcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

/**
 * 电话问诊界面全部的亮点信息
 */

public class AllPartialRedPointEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String hasUnpaidOrderIn3days;//是否有未支付订单，"1"=是
        public String hasWaitCommentOrder;//是否有未评价订单，"1"=是
        public String hasWaitCallOrder;//是否有接下来需要通话的订单，"1"=是

        public boolean isHasUnpaidOrderIn3days() {
            // TextUtils.equals accepts null, so a missing field reads as false instead of failing.
            return TextUtils.equals("1", hasUnpaidOrderIn3days);
        }

        public boolean isHasWaitCommentOrder() {
            return TextUtils.equals("1", hasWaitCommentOrder);
        }
        public boolean isHasWaitCallOrder() {
            return TextUtils.equals("1", hasWaitCallOrder);
        }
    }
}
