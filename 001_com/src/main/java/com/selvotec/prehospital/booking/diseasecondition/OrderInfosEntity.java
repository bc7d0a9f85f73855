/*
 * Response model for a patient's booking order: content holds patient, disease and status fields
 * plus attachmentList. Content and AttachmentList both implement Parcelable so they can travel in
 * an Intent or Bundle. Each Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so a change to one side must be mirrored in the other.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class OrderInfosEntity extends ResponseData{
    public Content content;
    public static class Content implements Parcelable{
        public String patientId; //	String	unique:true length:40格式:表	患者ID
        public String patientName; //	String	unique:true length:200格式:表	患者姓名
        /**
         * Kept as String although the field comment gives short, so codes such as "1" compare as
         * text; patientPaperType is handled the same way.
         */
        public String/*short*/ patientSex; //	short	格式:表	"1：男 2：女 "
        public String patientBirthday; //	String	unique:true length:16格式:表	患者生日
        public String/*short*/ patientPaperType; //	short	格式:表	"证件类型1:身份证2:护照6:香港身份证,7:澳门身份证,9:台湾身份证"
        public String patientPaperNum; //	String	unique:true length:200格式:表	证件号码
        public String ownProvince; //	String	unique:true length:200格式:表	省份
        public String diseaseName; // 格式:表	病症名称
        public String status; // String	格式:表	状态：通过中,拒绝,待审核
        public String goal; // String	格式:表	目的
        public String isOldPatient; // String	格式:表	是否老病人

        public String lastCheck; // 	String	unique:true length:512格式:表	上次检查
        public String lastDateOrHospital; // String	格式:表	患者哪个医院的哪个日期去过，删除医院沿用老逻辑，只用删日期
        /**
         * Holds "true" or "false" as text, not as a boolean.
         */
        public String isShowBtn; // String	格式:表	是否在投递成功后三天内 true:显示，false：不显示

        public ArrayList<AttachmentList> attachmentList;// 	    String	unique:true length:512格式:表	缩略图

        public Content() {
        }

        /**
         * Reads in the same order as writeToParcel; a shifted read would put every later string in
         * the wrong field.
         */
        protected Content(Parcel in) {
            patientId = in.readString();
            patientName = in.readString();
            patientSex = in.readString();
            patientBirthday = in.readString();
            patientPaperType = in.readString();
            patientPaperNum = in.readString();
            ownProvince = in.readString();
            diseaseName = in.readString();
            status = in.readString();
            goal = in.readString();
            isOldPatient = in.readString();
            lastCheck = in.readString();
            lastDateOrHospital = in.readString();
            isShowBtn = in.readString();

            // readList appends into a given list, so one is created first, and the class loader
            // lets the parcel find AttachmentList's CREATOR. A null attachmentList is written with
            // a negative length and comes back as an empty list.
            attachmentList = new ArrayList<>();
            in.readList(attachmentList, AttachmentList.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(patientId);
            dest.writeString(patientName);
            dest.writeString(patientSex);
            dest.writeString(patientBirthday);
            dest.writeString(patientPaperType);
            dest.writeString(patientPaperNum);
            dest.writeString(ownProvince);
            dest.writeString(diseaseName);
            dest.writeString(status);
            dest.writeString(goal);
            dest.writeString(isOldPatient);
            dest.writeString(lastCheck);
            dest.writeString(lastDateOrHospital);
            dest.writeString(isShowBtn);

            // writeList stores each element as a tagged value; for AttachmentList that is its
            // class name followed by its own writeToParcel.
            dest.writeList(attachmentList);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild Content, and arrays of it, when
         * unparcelling.
         */
        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

    }

    /**
     * One attachment of the order: five strings, written and read in the same order.
     */
    public static class AttachmentList implements Parcelable{
        public String thumbnailUrl; //	    String	unique:true length:255格式:表	缩略图
        public String url; //	    String	unique:true length:255格式:表	url
        public String attachmentType; //	    String	unique:true length:255格式:表	类型
        public String innerHtml; //	    String	unique:true length:255格式:表	html5
        public String photoId; //	    String	unique:true length:255格式:表	文件id



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbnailUrl);
            dest.writeString(url);
            dest.writeString(attachmentType);
            dest.writeString(innerHtml);
            dest.writeString(photoId);
        }

        public AttachmentList() {
        }

        /**
         * The order here must match writeToParcel above: thumbnailUrl, url, attachmentType,
         * innerHtml, photoId.
         */
        protected AttachmentList(Parcel in) {
            thumbnailUrl = in.readString();
            url = in.readString();
            attachmentType = in.readString();
            innerHtml = in.readString();
            photoId = in.readString();
        }

        public static final Parcelable.Creator<AttachmentList> CREATOR = new Parcelable.Creator<AttachmentList>() {
            @Override
            public AttachmentList createFromParcel(Parcel source) {
                return new AttachmentList(source);
            }

            @Override
            public AttachmentList[] newArray(int size) {
                return new AttachmentList[size];
            }
        };
    }
}
