package com.selvotec.android.entity;

/**
 * A recording item of a review answer, with the address of the sound file.
 */
public class VoiceEntity extends ContentEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
