package com.selvotec.android.platform.data.entity;

/**
 * One attachment of the user's attachment list, with the url of its thumbnail.
 */
public class AttachmentListEntity {
    private String id;
    private String name;
    private String imgurl;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
