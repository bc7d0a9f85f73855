/*
 * Groups photos under a name and a directory path, with a type saying whether the folder is
 * normal, history, all photos or selected photos. It gives its photo count and a cover path taken
 * from its photos. It is Parcelable, but the parcel carries only name, dirPath and photos; type is
 * not written, so a folder read back from a parcel has TYPE_NORMAL_PHOTO_FOLDER.
 */
package com.android.comm.album.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class PhotoFolder implements Parcelable {
    /**
     * 普通文件夹
     */
    public static final int TYPE_NORMAL_PHOTO_FOLDER = 0;
    /**
     * 历史照片文件夹
     */
    public static final int TYPE_HISTORY = 1;
    /**
     * 全部照片文件夹
     */
    public static final int TYPE_ALL_PHOTOS = 2;
    /**
     * 已选择照片文件夹
     */
    public static final int TYPE_SELECTED_PHOTOS = 4;

    // 相册名字
    public String name;
    // 相册目录
    public String dirPath;
    // 存放图片对象集合的链表
    public ArrayList<Photo> photos = new ArrayList<Photo>();
    // 文件夹内容的种类
    public int type = PhotoFolder.TYPE_NORMAL_PHOTO_FOLDER;

    /**
     * @return 返回该文件夹的缩略图路径
     */
    public String getAlbumThumbnail() {
        // Stays null when the list is null or empty, or holds only photos without a local path,
        // such as net photos.
        String albumThumbnail = null;
        if ((photos != null) && (!photos.isEmpty())) {
            for (Photo photo : photos) {
                // 取第一张有本地路径的图片
                if (!TextUtils.isEmpty(photo.path)) {
                    albumThumbnail = photo.path;
                    break;
                }
            }
        }
        return albumThumbnail;
    }

    /**
     * @return 返回该文件夹中图片的数量
     */
    public int getCount() {
        // photos is public and can be set to null from outside, so a null list counts as zero
        // photos.
        return (photos == null) ? 0 : photos.size();
    }

    public PhotoFolder() {
    }

    protected PhotoFolder(Parcel in) {
        name = in.readString();
        dirPath = in.readString();
        // Must follow writeToParcel's order; Photo.CREATOR rebuilds each element.
        photos = in.createTypedArrayList(Photo.CREATOR);
    }

    @Override
    public String toString() {
        return "PhotoFloder{" +
                "name='" + name + '\'' +
                ", dirPath='" + dirPath + '\'' +
                ", photoList=" + photos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(dirPath);
        dest.writeTypedList(photos);
    }

    public static final Creator<PhotoFolder> CREATOR = new Creator<PhotoFolder>() {
        @Override
        public PhotoFolder createFromParcel(Parcel in) {
            return new PhotoFolder(in);
        }

        @Override
        public PhotoFolder[] newArray(int size) {
            return new PhotoFolder[size];
        }
    };

}
