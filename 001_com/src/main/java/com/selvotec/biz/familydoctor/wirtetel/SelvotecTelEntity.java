package com.selvotec.biz.familydoctor.wirtetel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of familydoctor_getSelvotecPhonesInfo: the service's phone numbers that WritePhoneService
 * saves as one contact, with a version that tells whether the saved contact is up to date.
 */
public class SelvotecTelEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private SelvotecPhoneInfoBean selvotecPhoneInfo;

        public SelvotecPhoneInfoBean getSelvotecPhoneInfo() {
            return selvotecPhoneInfo;
        }

        /**
         * Parcelable, since it is handed to WritePhoneService in the intent.
         */
        public static class SelvotecPhoneInfoBean implements Parcelable {
            private String phoneVersion;
            private String phoneName;
            private List<String> phoneList;

            protected SelvotecPhoneInfoBean(Parcel in) {
                phoneVersion = in.readString();
                phoneName = in.readString();
                phoneList = in.createStringArrayList();
            }

            public String getPhoneVersion() {
                return phoneVersion;
            }

            public String getPhoneName() {
                return phoneName;
            }

            public List<String> getPhoneList() {
                return phoneList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(phoneVersion);
                dest.writeString(phoneName);
                dest.writeStringList(phoneList);
            }

            public static final Creator<SelvotecPhoneInfoBean> CREATOR = new Creator<SelvotecPhoneInfoBean>() {
                @Override
                public SelvotecPhoneInfoBean createFromParcel(Parcel in) {
                    return new SelvotecPhoneInfoBean(in);
                }

                @Override
                public SelvotecPhoneInfoBean[] newArray(int size) {
                    return new SelvotecPhoneInfoBean[size];
                }
            };
        }
    }
}
