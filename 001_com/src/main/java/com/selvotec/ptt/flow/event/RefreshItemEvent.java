package com.selvotec.ptt.flow.event;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Asks the flow list to redraw one message (sent, failed, progress).
 */
public class RefreshItemEvent {
    private FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage;

    public RefreshItemEvent(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        this.tempMessage = tempMessage;
    }

    public FlowDetailEntity.FlowContentEntity.ContentEntity getTempMessage() {
        return tempMessage;
    }
}
