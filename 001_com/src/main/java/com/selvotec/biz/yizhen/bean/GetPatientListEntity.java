package com.selvotec.biz.yizhen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's patients; Parcelable so the picker dialog gets them in its arguments.
 */
public class GetPatientListEntity extends ResponseEntity implements Parcelable {

    public List<PatientInfoEntity> content = new ArrayList<>();

    public GetPatientListEntity() {
    }

    protected GetPatientListEntity(Parcel in) {
        errorCode = in.readInt();
        msg = in.readString();
        content = in.createTypedArrayList(PatientInfoEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(msg);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPatientListEntity> CREATOR = new Creator<GetPatientListEntity>() {
        @Override
        public GetPatientListEntity createFromParcel(Parcel in) {
            return new GetPatientListEntity(in);
        }

        @Override
        public GetPatientListEntity[] newArray(int size) {
            return new GetPatientListEntity[size];
        }
    };
}
