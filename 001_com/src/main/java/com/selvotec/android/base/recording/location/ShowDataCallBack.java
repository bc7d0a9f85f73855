/*
 * Event carrying an integer state, such as one of the two constants below, and an optional id. The
 * id stays 0 when the one-argument constructor is used.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.event.IBaseEvent;

/**
 * 数据已经改变
 */
public class ShowDataCallBack implements IBaseEvent<Integer> {
    public static final int STATE_STA_EMPTY = 0x0FF001;
    public static final int STATE_STATUS_SUCCESS = 0x0FF002;
    int state;
    public int id;

    public ShowDataCallBack(int state){
        this.state = state;
    }

    public ShowDataCallBack(int state,int id){
        this.state = state;
        this.id = id;
    }

    @Override
    public Integer getData() {
        return state;
    }
}
