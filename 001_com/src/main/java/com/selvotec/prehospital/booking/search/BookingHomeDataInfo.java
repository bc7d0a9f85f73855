/*
 * Response model for the booking home request: two counts kept as strings for direct display, plus
 * bookingList, whose entries are joined into the two ticker lines of BookingHomeFragment.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class BookingHomeDataInfo extends ResponseData
{
    public Content content;

    public static class Content
    {
        public String doctorCnt;
        public String hospitalCnt;
        public ArrayList<BookingInfo> bookingList;
    }

    public static class BookingInfo
    {
        public String patientName;
        public String bookingTime;
        public String hospitalName;
        public String hospitalFacultyName;
        public String doctorName;
        public String doctorGrade;
    }
}
