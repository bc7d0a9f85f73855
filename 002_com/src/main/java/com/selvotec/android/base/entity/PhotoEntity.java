/*
 * Describes one photo attachment as a parcelable entity: a thumbnail address, a type, the large
 * image address and size, and the id of a reused attachment, on top of the inherited url, net_url
 * and server_id. Instances cross Android component boundaries through writeToParcel and CREATOR,
 * which must handle the same eight strings in the same order. Equality depends on the thumbnail
 * address alone.
 */
package com.selvotec.android.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEntity extends BaseEntity {

    /**
     * 缩略图地址
     */
    public String thumbnailUrl;

    public String type;

    /**
     * Address of the large image, and its size in bytes.
     */
    public String murl;

    public String size;

    /**
     * Id of the attachment this photo reuses, when it was uploaded before.
     */
    public String realAttachmentId;

    /**
     * The server-assigned id serves as this entity's id, so an entity whose server_id was never
     * set reports null.
     */
    @Override
    public String getId() {
        return server_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "PhotoEntity{" +
                "thumbnailUrl='" + thumbnailUrl + '\'' +
                ", url='" + url + '\'' +
                ", net_url='" + net_url + '\'' +
                ", server_id='" + server_id + '\'' +
                '}';
    }

    /**
     * Two photos are equal when their thumbnail addresses are both null or equal strings; type,
     * urls and ids are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoEntity)) return false;

        PhotoEntity that = (PhotoEntity) o;

        return !(getThumbnailUrl() != null ? !getThumbnailUrl().equals(that.getThumbnailUrl()) : that.getThumbnailUrl() != null);

    }

    /**
     * Hash is 31 * hash(thumbnail) + hash(type), with 0 standing in for a null field.
     */
    @Override
    public int hashCode() {
        int result = getThumbnailUrl() != null ? getThumbnailUrl().hashCode() : 0;
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: createFromParcel reads back in exactly this order, so a
     * field added, removed or moved must change in both places or later strings land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(net_url);
        dest.writeString(server_id);
        dest.writeString(thumbnailUrl);
        dest.writeString(type);
        dest.writeString(murl);
        dest.writeString(size);
        dest.writeString(realAttachmentId);
    }

    public static final Parcelable.Creator<PhotoEntity> CREATOR = new Parcelable.Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel source) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.url = source.readString();
            photoEntity.net_url = source.readString();
            photoEntity.server_id = source.readString();
            photoEntity.thumbnailUrl = source.readString();
            photoEntity.type = source.readString();
            photoEntity.murl = source.readString();
            photoEntity.size = source.readString();
            photoEntity.realAttachmentId = source.readString();
            return photoEntity;
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };
}
