/*
 * Event whose data is an integer state. Its two constants hold the same values as those in
 * ShowDataCallBack, but it carries no id.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.event.IBaseEvent;

public class StateCallBack implements IBaseEvent<Integer> {

    public static final int STATE_STA_EMPTY = 0x0FF001;
    public static final int STATE_STATUS_SUCCESS = 0x0FF002;
    int state;

    public StateCallBack(int state){
        this.state = state;
    }

    @Override
    public Integer getData() {
        return state;
    }
}
