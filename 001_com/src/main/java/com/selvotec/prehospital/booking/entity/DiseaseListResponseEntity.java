package com.selvotec.prehospital.booking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The patient's diseases to choose from; isSelected "1" marks a chosen one, and a disease typed by
 * the user has no diseaseId.
 */
public class DiseaseListResponseEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<Disease> diseaseList;
    }

    public static class Disease implements Parcelable {
        public String diseaseId;
        public String diseaseName;
        public String isSelected;

        public Disease() {
        }

        protected Disease(Parcel in) {
            diseaseId = in.readString();
            diseaseName = in.readString();
            isSelected = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(diseaseId);
            dest.writeString(diseaseName);
            dest.writeString(isSelected);
        }

        public static final Creator<Disease> CREATOR = new Creator<Disease>() {
            @Override
            public Disease createFromParcel(Parcel in) {
                return new Disease(in);
            }

            @Override
            public Disease[] newArray(int size) {
                return new Disease[size];
            }
        };
    }
}
