/*
 * Event with no payload; getData returns null.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class KnowledgeRefreshEvent implements IBaseEvent {
    @Override
    public Object getData() {
        return null;
    }
}
