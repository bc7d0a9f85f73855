package com.selvotec.ptt.flow.event;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Tells the flow list that a sound message started playing, so the others stop showing as playing.
 */
public class RefreshSoundItemEvent {
    private FlowDetailEntity.FlowContentEntity.ContentEntity soundEntity;

    public RefreshSoundItemEvent(FlowDetailEntity.FlowContentEntity.ContentEntity soundEntity) {
        this.soundEntity = soundEntity;
    }

    public FlowDetailEntity.FlowContentEntity.ContentEntity getSoundEntity() {
        return soundEntity;
    }
}
