/*
 * Event wrapping a PushEntity; getData's narrowed return type lets receivers use the result
 * without a cast.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class DiaryPush implements IBaseEvent {

    private PushEntity mPushEntity;

    public DiaryPush(PushEntity pushEntity) {
        mPushEntity = pushEntity;
    }

    @Override
    public PushEntity getData() {
        return mPushEntity;
    }
}
