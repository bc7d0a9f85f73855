/*
 * Event with no payload; getData returns the event itself, so only its type carries meaning.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.event.IBaseEvent;

public class SwitchHomeTabEvent implements IBaseEvent {

    public SwitchHomeTabEvent() {
    }

    @Override
    public Object getData() {
        return this;
    }
}
