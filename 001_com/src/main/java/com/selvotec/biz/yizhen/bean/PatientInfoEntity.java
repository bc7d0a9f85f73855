package com.selvotec.biz.yizhen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One patient of the user. dataType 1 marks the "add patient" entry that the picker appends.
 */
public class PatientInfoEntity implements Parcelable {

    public String id;
    public String name;
    public String mobile;
    public String idcard;
    public String hasHistoryDisease;
    public String isShowGestation;
    public int dataType;

    public PatientInfoEntity() {
    }

    public boolean isShowGestation() {
        return "1".equals(isShowGestation);
    }

    protected PatientInfoEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
        idcard = in.readString();
        hasHistoryDisease = in.readString();
        isShowGestation = in.readString();
        dataType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(idcard);
        dest.writeString(hasHistoryDisease);
        dest.writeString(isShowGestation);
        dest.writeInt(dataType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatientInfoEntity> CREATOR = new Creator<PatientInfoEntity>() {
        @Override
        public PatientInfoEntity createFromParcel(Parcel in) {
            return new PatientInfoEntity(in);
        }

        @Override
        public PatientInfoEntity[] newArray(int size) {
            return new PatientInfoEntity[size];
        }
    };
}
