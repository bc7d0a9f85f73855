/*
 * Reply model for a member's VIP state. The query methods read content, so content must be
 * non-null before any of them is called. Flags are strings compared with "1" and "0".
 */
package com.selvotec.reservation.vip.member.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

public class VipStatus extends ResponseData {

    public Content content;
    public static String DEFAULT_VIP = "1";
    /**
     * 开通vip
     */
    public final String STATUS_IS_VIP = "1";
    /**
     * 未开通vip
     */
    public final String STATUS_NOT_VIP = "0";

    /**
     * vip 用户
     */
    public boolean isVip() {
        // TextUtils.equals treats a null isVip as not VIP, but a null content throws.
        return TextUtils.equals(STATUS_IS_VIP, content.isVip);
    }
    
    /**
     * 有服务包
     */
    public boolean hasServicePack(){

    	return content.servicePackageCnt > 0 ;
    
    }

    /**
     * 需要缴纳保证金
     */
    public boolean needDeposit() {
        // Only "0" means no deposit. A VIP whose needDeposit is null or any other value is treated
        // as needing one.
        return isVip() && !STATUS_NOT_VIP.equals(content.needDeposit);
    }

    public static class Content {
        /**
         * 关于保证金的提醒
         */
        public String notice;
        public String isVip;
        public String needDeposit;
        /**
         * 当前保证金
         */
        public String nowDeposit;
        public int servicePackageCnt;
        /**
         * 当前服务包
         */
        public String servicePackageDesc;
        /**
         * 当前服务包的id
         */
        public String vipId;
        
    }
}
