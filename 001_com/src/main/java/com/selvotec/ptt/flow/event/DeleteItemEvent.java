package com.selvotec.ptt.flow.event;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Asks the flow list to drop one message.
 */
public class DeleteItemEvent {
    private FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage;

    public DeleteItemEvent(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        this.tempMessage = tempMessage;
    }

    public FlowDetailEntity.FlowContentEntity.ContentEntity getTempMessage() {
        return tempMessage;
    }
}
