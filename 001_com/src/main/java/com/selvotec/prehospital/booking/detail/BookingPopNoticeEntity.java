package com.selvotec.prehospital.booking.detail;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * A notice that a booking action answers with: its title and its HTML text.
 */
public class BookingPopNoticeEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String noticeTitle;
        public String noticeDesc;
    }
}
