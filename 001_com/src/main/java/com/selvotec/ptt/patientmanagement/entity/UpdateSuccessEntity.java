/*
 * Event with no payload: getData always returns null, so only its type carries meaning.
 */
package com.selvotec.ptt.patientmanagement.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class UpdateSuccessEntity implements IBaseEvent{
    @Override
    public Object getData() {
        return null;
    }
}
