package com.selvotec.prehospital.booking.detail;

/**
 * Answer of booking_getOrderRemark4FreeBooking: the order's remark notice, shaped like the other
 * booking notices.
 */
public class GetOrderRemark4FreeBookingEntity extends BookingPopNoticeEntity {
}
