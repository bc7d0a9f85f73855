/*
 * Wraps one InputEntity as an event whose data is typed as BaseEntity, so a receiver must cast
 * getData's result to read input fields.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class InputCallBack implements IBaseEvent<BaseEntity> {

    BaseEntity baseEntity;

    public InputCallBack(InputEntity date){
        this.baseEntity = date;
    }

    @Override
    public BaseEntity getData() {
        return baseEntity;
    }
}
