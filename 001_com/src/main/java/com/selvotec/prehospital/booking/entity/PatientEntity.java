package com.selvotec.prehospital.booking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.ArrayList;

/**
 * The account's patients (user_getPatientsByUserId); each row is the order module's patient row.
 */
public class PatientEntity extends ResponseData {
    public ArrayList<PatientList> content;

    public static class PatientList extends PatientInfoEntity.PatientList {

        public PatientList() {
        }

        protected PatientList(Parcel in) {
            super(in);
        }

        /**
         * "0" is a woman and "1" a man; any other code gives an empty text.
         */
        public String getSexStr() {
            if ("0".equals(sex)) {
                return "女";
            }
            if ("1".equals(sex)) {
                return "男";
            }
            return "";
        }

        public static final Parcelable.Creator<PatientList> CREATOR = new Parcelable.Creator<PatientList>() {
            @Override
            public PatientList createFromParcel(Parcel in) {
                return new PatientList(in);
            }

            @Override
            public PatientList[] newArray(int size) {
                return new PatientList[size];
            }
        };
    }
}
