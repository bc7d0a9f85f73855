/*
 * Event with no data; getData always returns null, so only the event type matters.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class DiaryContactMedicalAidSendSuccessCallback implements IBaseEvent {

    @Override
    public Object getData() {
        return null;
    }
}
