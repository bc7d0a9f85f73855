/*
 * Event carrying an integer state, returned by getData, and an optional id; the one-argument
 * constructor leaves id at 0.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.android.base.event.IBaseEvent;

public class ShowDataCallBack implements IBaseEvent<Integer> {
    public static final int STATE_STA_EMPTY = 1044481;

    public static final int STATE_STATUS_SUCCESS = 1044482;
    int state;
    public int id;

    public ShowDataCallBack(int state) {
        this.state = state;
    }

    public ShowDataCallBack(int state, int id) {
        this.state = state;
        this.id = id;
    }

    @Override
    public Integer getData() {
        return state;
    }
}
