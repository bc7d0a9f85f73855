package com.selvotec.biz.present.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * insurance_showpresentandInsuranceorderlist: the presents, warm hearts and insurances that the
 * user has given; a row goes to WarmHeartDetailActivity in its intent.
 */
public class MyWarmHeartEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<WarmHeartInfo> presentOrderList;
    }

    /**
     * orderType "presentOrder" or "insuranceOrder"; isWarmHeart "1" for a warm heart (an amount)
     * rather than a present; isTeam "1" where it went to a doctor team.
     */
    public static class WarmHeartInfo implements Parcelable {
        public String presentOrderId;
        public String orderType;
        public String isWarmHeart;
        public String isTeam;
        public String status;
        public String name;
        public String nameKey;
        public String warmHeart;
        public String price;
        public String smallImageUrl;
        public String bigImageUrl;
        public String doctorName;
        public String doctorHeadImage;
        public String userName;
        public String userHeadImage;
        public String patientName;
        public String giveTimeInList;
        public String giveTimeInDetail;
        public String recieveTime;
        public String returnTime;
        public String outTime;

        public WarmHeartInfo() {
        }

        protected WarmHeartInfo(Parcel in) {
            presentOrderId = in.readString();
            orderType = in.readString();
            isWarmHeart = in.readString();
            isTeam = in.readString();
            status = in.readString();
            name = in.readString();
            nameKey = in.readString();
            warmHeart = in.readString();
            price = in.readString();
            smallImageUrl = in.readString();
            bigImageUrl = in.readString();
            doctorName = in.readString();
            doctorHeadImage = in.readString();
            userName = in.readString();
            userHeadImage = in.readString();
            patientName = in.readString();
            giveTimeInList = in.readString();
            giveTimeInDetail = in.readString();
            recieveTime = in.readString();
            returnTime = in.readString();
            outTime = in.readString();
        }

        public boolean isPresent() {
            return !"1".equals(isWarmHeart);
        }

        public boolean isDoctor() {
            return !"1".equals(isTeam);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(presentOrderId);
            dest.writeString(orderType);
            dest.writeString(isWarmHeart);
            dest.writeString(isTeam);
            dest.writeString(status);
            dest.writeString(name);
            dest.writeString(nameKey);
            dest.writeString(warmHeart);
            dest.writeString(price);
            dest.writeString(smallImageUrl);
            dest.writeString(bigImageUrl);
            dest.writeString(doctorName);
            dest.writeString(doctorHeadImage);
            dest.writeString(userName);
            dest.writeString(userHeadImage);
            dest.writeString(patientName);
            dest.writeString(giveTimeInList);
            dest.writeString(giveTimeInDetail);
            dest.writeString(recieveTime);
            dest.writeString(returnTime);
            dest.writeString(outTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WarmHeartInfo> CREATOR = new Creator<WarmHeartInfo>() {
            @Override
            public WarmHeartInfo createFromParcel(Parcel in) {
                return new WarmHeartInfo(in);
            }

            @Override
            public WarmHeartInfo[] newArray(int size) {
                return new WarmHeartInfo[size];
            }
        };
    }
}
