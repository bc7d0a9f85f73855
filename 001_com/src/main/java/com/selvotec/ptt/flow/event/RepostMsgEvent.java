package com.selvotec.ptt.flow.event;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Asks the reply box to send a failed message again.
 */
public class RepostMsgEvent {
    private FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage;

    public RepostMsgEvent(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage) {
        this.tempMessage = tempMessage;
    }

    public FlowDetailEntity.FlowContentEntity.ContentEntity getTempMessage() {
        return tempMessage;
    }
}
