/*
 * An IBaseEvent with no payload: getData always returns null.
 */
package com.selvotec.ptt.qrscan.codescan;

import com.selvotec.android.base.event.IBaseEvent;

public class ShowDialogCallBack implements IBaseEvent {
    @Override
    public Object getData() {
        return null;
    }
}
