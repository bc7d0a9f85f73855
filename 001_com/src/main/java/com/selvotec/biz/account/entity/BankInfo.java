package com.selvotec.biz.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bank that a withdrawal card may belong to: its name and small logo.
 */
public class BankInfo implements Parcelable {
    public String name;
    public String bankSmallImgUrl;

    public BankInfo() {
    }

    protected BankInfo(Parcel in) {
        name = in.readString();
        bankSmallImgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bankSmallImgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
