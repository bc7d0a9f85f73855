/*
 * Plain response model for account data: one content object holds balance, profile, membership and
 * order-summary details, and every value stays an unparsed string.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class UserInfoEntity extends ResponseEntity {
    public Content content;


    public static class Content {
        public Account accountInfo;
        public UserInfo userInfo;
        public VipInfo vipInfo;
        /**
         * A list, so one response can carry any number of order summaries, each with its own
         * count, label, icon and status text.
         */
        public List<OrderInfo> orderInfo;
    }

    public static class UserInfo {

        /**
         * These flags are strings, not booleans; this class does no conversion, so whoever reads
         * them decides their meaning.
         */
        public String isShowNickName;
        public String nickName;
        public String canUpdateNickName;
        public String isSetNickName;
        public String setNickNameUrl;
        public String userName;
        public String hiddenMobile;
    }

    public static class VipInfo {
        public String isOpenVip;
        public String serviceEndTime;
        public String vipDesc;
    }

    public static class Account {
        public String amount;
        public String haoDouViewUrl;
        public String haodouAmount;
        public String youHuiQuanCnt;
    }

    public static class OrderInfo {
        public String count;
        public String descp;
        public String icon;
        public String status;
    }
}
