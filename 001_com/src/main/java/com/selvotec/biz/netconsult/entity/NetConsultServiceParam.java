package com.selvotec.biz.netconsult.entity;


import android.os.Parcel;
import android.os.Parcelable;

/** The doctor's service page to show; NetConsultServiceFragment reads it as a Parcelable extra. */
public class NetConsultServiceParam implements Parcelable {
    public String doctorName;
    public String patientId;
    public String spaceId;

    public NetConsultServiceParam() {
    }

    protected NetConsultServiceParam(Parcel in) {
        doctorName = in.readString();
        patientId = in.readString();
        spaceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorName);
        dest.writeString(patientId);
        dest.writeString(spaceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NetConsultServiceParam> CREATOR = new Creator<NetConsultServiceParam>() {
        @Override
        public NetConsultServiceParam createFromParcel(Parcel in) {
            return new NetConsultServiceParam(in);
        }

        @Override
        public NetConsultServiceParam[] newArray(int size) {
            return new NetConsultServiceParam[size];
        }
    };
}
