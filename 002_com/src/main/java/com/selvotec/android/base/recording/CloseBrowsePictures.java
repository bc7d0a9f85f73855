/*
 * An EventBus event with no payload that asks the photo browser to finish.
 */
package com.selvotec.android.base.recording;

import com.selvotec.android.base.event.IBaseEvent;

public class CloseBrowsePictures implements IBaseEvent {


    @Override
    public Object getData() {
        return null;
    }
}
