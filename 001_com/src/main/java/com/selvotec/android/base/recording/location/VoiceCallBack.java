/*
 * An event that carries recorded voice entries, widened to base entities, and hands that list out
 * through getData.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.base.event.IBaseEvent;

import java.util.ArrayList;

/**
 * 录音回调
 *
 */
public class VoiceCallBack implements IBaseEvent<ArrayList<BaseEntity>> {

    ArrayList<BaseEntity> baseEntities = new ArrayList<BaseEntity>();

    public VoiceCallBack(ArrayList<VoiceEntity> voiceEntities) {
        // Copies the entries into this event's own list, so later changes to the caller's list do
        // not show here.
        baseEntities.addAll(voiceEntities);
    }

    @Override
    public ArrayList<BaseEntity> getData() {
        return baseEntities;
    }

}
