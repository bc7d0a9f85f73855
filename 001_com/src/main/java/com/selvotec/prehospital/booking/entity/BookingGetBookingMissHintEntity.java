package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer of booking_getBookingMissHint: the doctor's registration notes shown before an order is sent.
 */
public class BookingGetBookingMissHintEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String notesForRegistration;
    }
}
