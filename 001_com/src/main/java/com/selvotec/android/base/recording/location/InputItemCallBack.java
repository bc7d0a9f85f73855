/*
 * Event carrying a clicked input entity and its list position. getData narrows its return type to
 * InputEntity so receivers need no cast, and getPosition supplies the index.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.event.IBaseEvent;

/**
 * 当前点击了那个输入
 */
public class InputItemCallBack implements IBaseEvent<BaseEntity> {

    InputEntity baseEntity;
    int position;

    public InputItemCallBack(InputEntity date,int position){
        this.baseEntity = date;
        this.position = position;
    }
    
    @Override
    public InputEntity getData() {
        return baseEntity;
    }

    public int getPosition() {
        return position;
    }
}
