package com.selvotec.biz.coupon.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One coupon of the user: its value, type ("3" and "4" are shown apart), validity and, with
 * youHuiQuanFlag "1", whether it can be used for the order; the chosen one goes back to the
 * cashier in the "coupon" extra.
 */
public class CouponEntity implements Parcelable {
    public String youHuiQuanId;
    public String title;
    public String cornerTitle;
    public String detail;
    public String time;
    public String timeNotice;
    public String youHuiQuanType;
    public String youHuiQuanValue;
    public String youHuiQuanFlag;

    public CouponEntity() {
    }

    protected CouponEntity(Parcel in) {
        youHuiQuanId = in.readString();
        title = in.readString();
        cornerTitle = in.readString();
        detail = in.readString();
        time = in.readString();
        timeNotice = in.readString();
        youHuiQuanType = in.readString();
        youHuiQuanValue = in.readString();
        youHuiQuanFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(youHuiQuanId);
        dest.writeString(title);
        dest.writeString(cornerTitle);
        dest.writeString(detail);
        dest.writeString(time);
        dest.writeString(timeNotice);
        dest.writeString(youHuiQuanType);
        dest.writeString(youHuiQuanValue);
        dest.writeString(youHuiQuanFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
