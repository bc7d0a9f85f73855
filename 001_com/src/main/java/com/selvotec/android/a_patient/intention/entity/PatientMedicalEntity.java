package com.selvotec.android.a_patient.intention.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * 当前用户的患者列表（选择为哪位患者咨询）
 */
public class PatientMedicalEntity extends ResponseData {
    public Content content;

    public static class Content {
        public ArrayList<Patient> patients;
        /** "1" 两周内有病历 */
        public String hasMedicalHistoryInTwoWeeks;
    }

    public static class Patient implements Parcelable {
        public String patientId;
        public String patientName;
        public String mobilePhone;
        /** "1" 为当前选中 */
        public String isSelected;

        public Patient() {
        }

        protected Patient(Parcel in) {
            patientId = in.readString();
            patientName = in.readString();
            mobilePhone = in.readString();
            isSelected = in.readString();
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(patientId);
            dest.writeString(patientName);
            dest.writeString(mobilePhone);
            dest.writeString(isSelected);
        }

        public static final Creator<Patient> CREATOR = new Creator<Patient>() {
            @Override
            public Patient createFromParcel(Parcel in) {
                return new Patient(in);
            }

            @Override
            public Patient[] newArray(int size) {
                return new Patient[size];
            }
        };
    }
}
