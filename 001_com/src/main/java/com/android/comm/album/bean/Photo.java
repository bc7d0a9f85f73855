/*
 * Describes one album image, either a local file given by path or a server attachment given by id,
 * thumbnailUrl and realAttachmentId, and can be passed between components as a Parcelable.
 * Equality uses the first field that both objects have set, checking path, then thumbnailUrl, then
 * realAttachmentId.
 */
package com.android.comm.album.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selvotec.android.utils.UtilLog;

public final class Photo implements Parcelable {
    public String id; // 图片的唯一id
    public String path; // 图片的本地路径
    public String thumbnailUrl;
    private static final String SUPPORT_FORMAT = "jpg|jpeg|png";
    public String realAttachmentId;

    @Override
    public boolean equals(Object obj) {
        // For example, two photos with only thumbnailUrl set compare by it, but one with only path
        // against one with only thumbnailUrl finds no common field and returns false.
        if (path != null && ((Photo) obj).path != null) {
            return this.path.equals(((Photo) obj).path);
        }
        if (this.thumbnailUrl != null && ((Photo) obj).thumbnailUrl != null) {
            return this.thumbnailUrl.equals(((Photo) obj).thumbnailUrl);
        }
        if (this.realAttachmentId != null && ((Photo) obj).realAttachmentId != null) {
            return this.realAttachmentId.equals(((Photo) obj).realAttachmentId);
        }
        return false;
    }

    protected Photo(Parcel in) {
        // Reads the fields in the order writeToParcel writes them; changing one order without the
        // other swaps values.
        id = in.readString();
        path = in.readString();
        thumbnailUrl = in.readString();
        realAttachmentId = in.readString();
    }

    public boolean isLocal() {
        // A photo with neither field set is local; one with only one of the two is neither local
        // nor history.
        return TextUtils.isEmpty(thumbnailUrl) && TextUtils.isEmpty(id);
    }

    public boolean isHistory() {
        return !TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(id);
    }

    /**
     * 根据文件后缀判断是否为支持的图片格式（jpg、jpeg、png）
     */
    public boolean isSupportFormat() {
        // Takes the text after the last dot, or the whole path when there is none; for example
        // "a/b.JPG" gives "jpg", which matches.
        int i = path.lastIndexOf(".");
        String format = path.substring(i + 1);
        UtilLog.d("album format = " + format);
        format = format.toLowerCase();
        // Only a whole entry of the list passes.
        return ("|" + SUPPORT_FORMAT + "|").contains("|" + format + "|");
    }

    public Photo() {
    }

    @Override
    public String toString() {
        // Leaves out thumbnailUrl and realAttachmentId, so two net photos can print alike.
        return "Photo{" +
                "id=" + id +
                ", path='" + path + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(thumbnailUrl);
        dest.writeString(realAttachmentId);
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
