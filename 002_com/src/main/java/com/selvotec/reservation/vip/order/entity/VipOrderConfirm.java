/*
 * Response model for confirming an order: content is an OrderInfo with order fields, the HaoDou
 * price and balance as strings, and a nested DoctorInfo. OrderInfo turns the price and balance
 * strings into ints to work out how much is still to be paid. Both classes are Parcelable:
 * OrderInfo writes its own fields first, then passes the same Parcel to DoctorInfo.
 */
package com.selvotec.reservation.vip.order.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

public class VipOrderConfirm extends ResponseData {

    public OrderInfo content;

    public static class OrderInfo implements Parcelable {
        public DoctorInfo doctorInfo;
        public String isFree;
        public String orderStatus;
        public String orderAddress;
        public String orderId;
        public String orderTime;
        public String leftTime;
        public String orderHaoDou;
        public String balance;

        /**
         * Reads the eight strings in the same order writeToParcel writes them, then lets
         * DoctorInfo read the next six from the same Parcel, so the nested doctor data must come
         * last on both sides.
         */
        public OrderInfo(Parcel in) {
            orderId = in.readString();
            orderStatus = in.readString();
            orderTime = in.readString();
            orderAddress = in.readString();
            orderHaoDou = in.readString();
            leftTime = in.readString();
            isFree = in.readString();
            balance = in.readString();
            doctorInfo = new DoctorInfo(in);
        }

        /**
         * With canUseHaoDouBalance false this is the whole price; otherwise the balance is taken
         * off and a negative result is clamped to zero. For example, orderHaoDou "120.5" and
         * balance "30" give 120 - 30 = 90, while balance "200" gives 0.
         */
        public int getNeedPayHaoDou(boolean canUseHaoDouBalance) {
            int needPayHaoDou = getIntOrderHaoDou();
            if (canUseHaoDouBalance) {
                needPayHaoDou -= getIntHaoDouBalance();
                if (needPayHaoDou <= 0) {
                    needPayHaoDou = 0;
                }
            }
            return needPayHaoDou;
        }

        private int getIntOrderHaoDou() {
            int intOrderHaoDou = 0;
            try {
                // Parsing as a double first lets decimal strings through, and the int cast then
                // drops the fraction, so "99.9" becomes 99. A string that fails to parse leaves
                // the result at 0.
                double tmpOrderHaoDou = Double.valueOf(orderHaoDou);
                intOrderHaoDou = (int) tmpOrderHaoDou;
            } catch (NumberFormatException e) {

            }
            return intOrderHaoDou;
        }

        private int getIntHaoDouBalance() {
            int haoDouBalance = 0;
            try {
                double tmpBalance = Double.valueOf(balance);
                haoDouBalance = (int) tmpBalance;
            } catch (NumberFormatException e) {

            }
            return haoDouBalance;
        }

        /**
         * Equal values count as enough: balance "50" and price "50" give true.
         */
        public boolean isBalanceMoreThanOrderHaoDou() {
            return getIntHaoDouBalance() >= getIntOrderHaoDou();
        }

        /**
         * Only the exact string 1 gives true; 0, null or anything else gives false, and
         * TextUtils.equals tolerates null.
         */
        public boolean isFreeOrder() {
            boolean result = false;
            if (TextUtils.equals("1", isFree)) {
                result = true;
            } else if (TextUtils.equals("0", isFree)) {

            }
            return result;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getBalance() {
            return balance;
        }

        public String getOrderHaoDou() {
            return orderHaoDou;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderStatus);
            dest.writeString(orderTime);
            dest.writeString(orderAddress);
            dest.writeString(orderHaoDou);
            dest.writeString(leftTime);
            dest.writeString(isFree);
            dest.writeString(balance);
            // doctorInfo must be set before parceling, since its writeToParcel is called on it
            // directly.
            doctorInfo.writeToParcel(dest, flags);
        }

        public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
            @Override
            public OrderInfo createFromParcel(Parcel source) {
                return new OrderInfo(source);
            }

            @Override
            public OrderInfo[] newArray(int size) {
                return new OrderInfo[size];
            }
        };
    }

    public static class DoctorInfo implements Parcelable {
        public String icon;
        public String doctorName;
        public String grade;
        public String educateGrade;
        public String hospital;
        public String hospitalFaculty;

        /**
         * Reads the six strings in the order writeToParcel writes them.
         */
        public DoctorInfo(Parcel in) {
            icon = in.readString();
            doctorName = in.readString();
            grade = in.readString();
            educateGrade = in.readString();
            hospital = in.readString();
            hospitalFaculty = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(doctorName);
            dest.writeString(grade);
            dest.writeString(educateGrade);
            dest.writeString(hospital);
            dest.writeString(hospitalFaculty);
        }

        public static final Parcelable.Creator<DoctorInfo> CREATOR = new Parcelable.Creator<DoctorInfo>() {
            @Override
            public DoctorInfo createFromParcel(Parcel source) {
                return new DoctorInfo(source);
            }

            @Override
            public DoctorInfo[] newArray(int size) {
                return new DoctorInfo[size];
            }
        };
    }

}
