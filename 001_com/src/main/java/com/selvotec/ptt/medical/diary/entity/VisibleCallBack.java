/*
 * Event with no data, posted by the diary list fragment on its first onResume.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class VisibleCallBack implements IBaseEvent{

    @Override
    public Object getData() {
        return null;
    }
}
