/*
 * Event with no fields; getData returns the event itself.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class SwitchHomeTabEvent implements IBaseEvent {
    @Override
    public Object getData() {
        return this;
    }
}
