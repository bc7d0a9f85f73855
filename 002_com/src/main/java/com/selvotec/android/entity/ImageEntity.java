package com.selvotec.android.entity;

/**
 * An image item of a review answer, with the address of the full image.
 */
public class ImageEntity extends ContentEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
