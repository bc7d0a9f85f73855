/*
 * Payload-free event whose type is its whole message; getData always returns null.
 */
package com.selvotec.ptt.doctorcomment.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class RefreshCommentEvent implements IBaseEvent {

    @Override
    public Object getData() {
        return null;
    }
}
