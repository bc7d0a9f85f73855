/*
 * Holds server-supplied settings for a coupon offer and its ticket details, with getters that
 * normalise raw strings for display. Text getters turn null, empty or whitespace-only values into
 * an empty string. Colour getters turn hex text into an opaque ARGB int, falling back to a
 * default, and flag checks compare against "1". Both classes are Serializable so an instance can
 * be written out whole, which needs the nested TicketInfo to be serializable too.
 */
package com.selvotec.biz.coupon.entity;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PostCouponInfoEntity implements Serializable {
    //未设置或无法解析颜色时的默认值
    private static final int DEFAULT_BUTTON_COLOR = 0xffff8c28;
    private static final int DEFAULT_COUPON_BG_COLOR = 0xffffeabd;


    public String activityId;
    public String bigImg;
    public String smallImg;
    public String remainNum;
    public String youhuiquanBtnColor;
    public String youhuiquanColor;
    public String hasTicket;
    public String youhuiquan;
    public String spaceId;
    public String doctorId;
    public TicketInfo ticketInfo;


    public String getActivityId() {
        return StringUtils.isBlank(activityId) ? "" : activityId;
    }

    public String getBigImg() {
        return StringUtils.isBlank(bigImg) ? "" : bigImg;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public String getRemainNum() {
        return StringUtils.isBlank(remainNum) ? "" : remainNum;
    }

    public int getYouhuiquanBtnColor() {
        if (StringUtils.isBlank(youhuiquanBtnColor)) {
            return DEFAULT_BUTTON_COLOR;
        }
        try {
            // Prefixing "#ff" makes the colour fully opaque and expects six hex digits without a
            // leading #, so "FF8C28" becomes "#ffff8c28". Input such as "#123456", or eight
            // digits, yields an unparseable string; parseColor then throws and the default is
            // returned.
            return Color.parseColor("#ff" + youhuiquanBtnColor.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_BUTTON_COLOR;
        }
    }

    public int getYouhuiquanColor() {
        if (StringUtils.isBlank(youhuiquanColor)) {
            return DEFAULT_COUPON_BG_COLOR;
        }
        try {
            // Same rule as the button colour: six hex digits become an opaque colour, and anything
            // parseColor rejects falls back to the background default.
            return Color.parseColor("#ff" + youhuiquanColor.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_COUPON_BG_COLOR;
        }
    }

    public boolean isShowCoupon() {
        // This is an exact, case-sensitive match on "1", and null gives false. That differs from
        // the case-insensitive flag checks in the adapter and share entity.
        return TextUtils.equals("1", youhuiquan);
    }

    public boolean isHasTicket() {
        return TextUtils.equals("1", hasTicket);
    }

    public static class TicketInfo implements Serializable {
        public String youhuiquanName;
        public String youhuiquanValue;
        public String youhuiquanLimit;
        public String youhuiquanValidStartTime;
        public String youhuiquanValidEndTime;
        public String telPic;
        public String cutValue;
        public String youhuiquanDesc;
        public String account;

        public String getYouhuiquanLimit() {
            return StringUtils.isBlank(youhuiquanLimit) ? "" : youhuiquanLimit;
        }

        public String getYouhuiquanValue() {
            return StringUtils.isBlank(youhuiquanValue) ? "" : youhuiquanValue;
        }

        public String getYouhuiquanName() {
            return StringUtils.isBlank(youhuiquanName) ? "" : youhuiquanName;
        }

        public String getCutValue() {
            return StringUtils.isBlank(cutValue) ? "" : cutValue;
        }

        public String getTelPic() {
            return StringUtils.isBlank(telPic) ? "" : telPic;
        }

        public String getYouhuiquanDesc() {
            return StringUtils.isBlank(youhuiquanDesc) ? "" : youhuiquanDesc;
        }
    }
}
