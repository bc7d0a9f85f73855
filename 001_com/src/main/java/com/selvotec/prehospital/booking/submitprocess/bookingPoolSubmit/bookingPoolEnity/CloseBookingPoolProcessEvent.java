/*
 * Event with no payload of its own; getData returns a constant empty string.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity;

import com.selvotec.android.base.event.IBaseEvent;

public class CloseBookingPoolProcessEvent implements IBaseEvent {

    @Override
    public Object getData() {
        return "";
    }
}
