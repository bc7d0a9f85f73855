/*
 * An event that carries one integer state code, returned by getData. Two codes are defined here,
 * but the constructor accepts any int.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.event.IBaseEvent;

public class StateCallBack implements IBaseEvent<Integer> {

    public static final int STATE_STA_EMPTY = 0x0FF001;

    public static final int STATE_STATUS_SUCCESS = 0x0FF002;

    int state;

    public StateCallBack(int state) {
        this.state = state;
    }

    @Override
    public Integer getData() {
        return state;
    }

}
