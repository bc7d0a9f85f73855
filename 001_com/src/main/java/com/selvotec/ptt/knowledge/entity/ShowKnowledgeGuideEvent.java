/*
 * Event with no payload; getData returns null.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class ShowKnowledgeGuideEvent implements IBaseEvent {
    @Override
    public Object getData() {
        return null;
    }
}
