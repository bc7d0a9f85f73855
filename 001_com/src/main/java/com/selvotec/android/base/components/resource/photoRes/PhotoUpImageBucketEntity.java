package com.selvotec.android.base.components.resource.photoRes;

import java.io.Serializable;
import java.util.List;

/**
 * One album of the device's pictures: its id, name, how many pictures it holds and the pictures.
 */
public class PhotoUpImageBucketEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    public String bucketName;
    private int count;
    private List<ImageSelect> imageList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ImageSelect> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageSelect> imageList) {
        this.imageList = imageList;
    }
}
