package com.selvotec.biz.telorder.entity;

import java.io.Serializable;

/**
 * The recording of a phone consultation (or an audio talk): where to fetch it, its length and
 * size, and, where it cannot be played yet (isCanPlay "0"), the status text to show instead.
 */
public class RecordingEntity implements Serializable {
    public String id;
    public String telRecordId;
    public String url;
    public String date;
    public String duration;
    public String fileSize;
    public String isCanPlay;
    public String statusDesc;

    public boolean isCanPlay() {
        return !"0".equals(isCanPlay);
    }
}
