package com.selvotec.biz.present.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A created present order as the present pay screen shows and pays it; the show* flags are "1"
 * where that pay method is offered.
 */
public class PresentDto implements Parcelable {
    public String presentOrderId;
    public String presentName;
    public String presentNumber;
    public String presentAmount;
    public String doctorId;
    public String doctorName;
    public String caseId;
    public String flowId;
    public String banlance;
    public String showBanlancepay;
    public String showWxpay;
    public String showAlipay;

    public PresentDto() {
    }

    protected PresentDto(Parcel in) {
        presentOrderId = in.readString();
        presentName = in.readString();
        presentNumber = in.readString();
        presentAmount = in.readString();
        doctorId = in.readString();
        doctorName = in.readString();
        caseId = in.readString();
        flowId = in.readString();
        banlance = in.readString();
        showBanlancepay = in.readString();
        showWxpay = in.readString();
        showAlipay = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(presentOrderId);
        dest.writeString(presentName);
        dest.writeString(presentNumber);
        dest.writeString(presentAmount);
        dest.writeString(doctorId);
        dest.writeString(doctorName);
        dest.writeString(caseId);
        dest.writeString(flowId);
        dest.writeString(banlance);
        dest.writeString(showBanlancepay);
        dest.writeString(showWxpay);
        dest.writeString(showAlipay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PresentDto> CREATOR = new Creator<PresentDto>() {
        @Override
        public PresentDto createFromParcel(Parcel in) {
            return new PresentDto(in);
        }

        @Override
        public PresentDto[] newArray(int size) {
            return new PresentDto[size];
        }
    };
}
