package com.selvotec.knowledge.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vote label of an article; isPositive is "1" for a good label. isSelected is the user's choice
 * on the vote screen and is not sent by the server.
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
