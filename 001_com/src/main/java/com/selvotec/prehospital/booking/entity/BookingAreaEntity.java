package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The provinces and cities a booking pool request can name (booking_getAreaInfosForBookingPool);
 * the first entry is not a real province.
 */
public class BookingAreaEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<Area> areaList;
    }

    public static class Area {
        public String provinceName;
        public List<String> cityList;
    }
}
