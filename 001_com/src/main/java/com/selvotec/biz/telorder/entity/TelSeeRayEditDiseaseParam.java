/*
 * Holds an id and a disease text, made Parcelable so they can be passed in an Intent or a Bundle.
 */
package com.selvotec.biz.telorder.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 修改病历信息请求参数
 */
public class TelSeeRayEditDiseaseParam implements Parcelable {
    public String id;           //请求id
    public String disease;       //疾病描述


    public TelSeeRayEditDiseaseParam() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, id then disease; changing one
     * order without the other swaps the values.
     */
    protected TelSeeRayEditDiseaseParam(Parcel in) {
        this.id = in.readString();
        this.disease = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.disease);
    }

    /**
     * Parcelable requires this public static CREATOR field; the framework uses it to rebuild
     * single instances and arrays from a Parcel.
     */
    public static final Creator<TelSeeRayEditDiseaseParam> CREATOR = new Creator<TelSeeRayEditDiseaseParam>() {
        @Override
        public TelSeeRayEditDiseaseParam createFromParcel(Parcel source) {
            return new TelSeeRayEditDiseaseParam(source);
        }

        @Override
        public TelSeeRayEditDiseaseParam[] newArray(int size) {
            return new TelSeeRayEditDiseaseParam[size];
        }
    };
}
