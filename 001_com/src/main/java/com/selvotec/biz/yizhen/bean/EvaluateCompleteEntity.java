package com.selvotec.biz.yizhen.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * The answer to an evaluation: the text to show, the haodou earned and what to share.
 */
public class EvaluateCompleteEntity extends ResponseEntity {

    public Content content;

    /**
     * Parcelable for EvaluateSuccessActivity, Serializable for SharePageActivity (their extras).
     */
    public static class Content implements Parcelable, Serializable {
        public String evaluateSuccessContent;
        public String haodouNum;
        public String isShowSharedBtn;
        public Share share;

        public Content() {
        }

        protected Content(Parcel in) {
            evaluateSuccessContent = in.readString();
            haodouNum = in.readString();
            isShowSharedBtn = in.readString();
            share = in.readParcelable(Share.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(evaluateSuccessContent);
            dest.writeString(haodouNum);
            dest.writeString(isShowSharedBtn);
            dest.writeParcelable(share, flags);
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    public static class Share implements Parcelable, Serializable {
        public String title;
        public String content;
        public String url;

        public Share() {
        }

        protected Share(Parcel in) {
            title = in.readString();
            content = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(url);
        }

        public static final Creator<Share> CREATOR = new Creator<Share>() {
            @Override
            public Share createFromParcel(Parcel in) {
                return new Share(in);
            }

            @Override
            public Share[] newArray(int size) {
                return new Share[size];
            }
        };
    }
}
