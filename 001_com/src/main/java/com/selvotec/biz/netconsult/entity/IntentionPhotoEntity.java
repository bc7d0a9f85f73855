package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.entity.PhotoEntity;

/**
 * A photo uploaded for a consultation intention; sourceId is the intention it belongs to.
 */
public class IntentionPhotoEntity extends PhotoEntity {
    public String sourceId;
}
