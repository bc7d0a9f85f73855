package com.selvotec.ptt.knowledge.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment label of an article vote: its text, how many votes it got and whether it is a
 * positive ("1") or negative label. isSelected is the local choice on the vote screen.
 */
public class LabelEntity implements Parcelable {
    public String labelId;
    public String labelDetail;
    public String voteCount;
    public String isPositive;
    public boolean isSelected;

    public LabelEntity() {
    }

    protected LabelEntity(Parcel in) {
        this.labelId = in.readString();
        this.labelDetail = in.readString();
        this.voteCount = in.readString();
        this.isPositive = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelId);
        dest.writeString(this.labelDetail);
        dest.writeString(this.voteCount);
        dest.writeString(this.isPositive);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<LabelEntity> CREATOR = new Creator<LabelEntity>() {
        @Override
        public LabelEntity createFromParcel(Parcel source) {
            return new LabelEntity(source);
        }

        @Override
        public LabelEntity[] newArray(int size) {
            return new LabelEntity[size];
        }
    };
}
