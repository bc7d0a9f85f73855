/*
 * Parsed VIP and deposit check: isVip and needDeposit turn the raw string flags in content into
 * booleans, and hasServicePack reads the package count. Each of the three dereferences content, so
 * content must be present.
 */
package com.selvotec.biz.vip.member.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

public class VipStatus extends ResponseData {
    /**
     * A non-final static that the status request reads as its vipStatus parameter.
     */
    public static String DEFAULT_VIP="1";
    /***
     * 是否是vip用户
     *  0-不是vip
     –1-是vip
     */
    public final String STATUS_IS_VIP="1";
    public final String STATUS_NOT_VIP="0";
    public Content content;

    /**
     * True only for exactly "1"; "0", null or any other value gives false.
     */
    public boolean isVip(){
        if (TextUtils.equals(STATUS_IS_VIP,content.isVip)){
            return true;
        }else if (TextUtils.equals(STATUS_NOT_VIP,content.isVip)){
            return false;
        }else {
            return false;
        }
    }

    /**
     * Anything other than an explicit "0" counts as needing a deposit, so a VIP whose needDeposit
     * is null or "1" gets true, while a non-VIP always gets false.
     */
    public boolean needDeposit(){
        return isVip()&&!TextUtils.equals(STATUS_NOT_VIP,content.needDeposit);
    }

    public boolean hasServicePack(){
        // A count of 0 or below means no service package.
        return content.servicePackageCnt>0;
    }


    public static class Content{
        /***
         * vip用户id
         * */
        public String vipId;
        /***
         * 是否是vip用户
         *  0-不是vip
         –1-是vip
         */
        public String isVip;

        /**
         * 是否需要存入押金
         * 0-不需要 ，1-需要
         */
        public String needDeposit;
        /***
         * 当前押金余额，单位为元
         * */
        public String nowDeposit;

        /***
         * 服务包数目
         * */
        public int servicePackageCnt;

        public String servicePackageDesc;

        public String notice;
    }
}
