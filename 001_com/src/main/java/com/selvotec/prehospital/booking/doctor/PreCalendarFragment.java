/*
 * Shows one booking month in a PreCalendarView and turns a tap on a bookable day into a booking
 * screen. newInstance stores the BookingDetailInfo and the month in the arguments. init reads them
 * back, registers this fragment as the calendar's listener and draws the month. onClickItem acts
 * only on days with status 1, passing doctor data from the host intent and the tapped row to
 * DoctorBookingBespeakActivity.
 */
package com.selvotec.prehospital.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.PreCalendarView;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;

import java.util.List;

public class PreCalendarFragment extends AbsPreBaseFragment implements PreCalendarView.OnChangeSelectorListener {
    PreCalendarView calendarView;
    BookingDetailInfo bookingDetailInfo;
    BookingDetailInfo.Content.BookingMonth bookingMonth;

    /**
     * Both objects are stored as Serializable under the keys "BookingDetailInfo" and
     * "BookingMonth", which init reads back.
     */
    static PreCalendarFragment newInstance(BookingDetailInfo bookingDetailInfo, BookingDetailInfo.Content.BookingMonth bookingMonth) {
        PreCalendarFragment preCalendarFragment = new PreCalendarFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookingDetailInfo", bookingDetailInfo);
            bundle.putSerializable("BookingMonth", bookingMonth);
            preCalendarFragment.setArguments(bundle);
        return preCalendarFragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_calendar;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Status FRAGMENT_STATUS_SUCCESS is set at once because the data comes from arguments and nothing is loaded.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        calendarView = (PreCalendarView) contentView.findViewById(R.id.pre_fragment_booking_calendar_pv);
        bookingDetailInfo = (BookingDetailInfo) getArguments().getSerializable("BookingDetailInfo");
        bookingMonth = (BookingDetailInfo.Content.BookingMonth) getArguments().getSerializable("BookingMonth");
        calendarView.setChangeRowListener(this);
        // When no month was passed, nothing is drawn into the calendar.
        if (bookingMonth != null) {
            // month is a String and is parsed here, so a non-numeric value throws
            // NumberFormatException.
            setShowAllMonth(bookingMonth.year, Integer.parseInt(bookingMonth.month), bookingMonth.bookingDayList);
        }
    }

    public void setShowAllMonth(int year, int month, List<CalendarDayInfo> bookingDayList){
        calendarView.showAllMonth(year, month, bookingDayList);
    }

    /**
     * on indexes the tapped cell in dates_singleRow. year and month arrive as strings and are
     * passed on joined by a hyphen.
     */
    @Override
    public void onClickItem(int on, CalendarDayInfo[] dates_singleRow, String year, String month) {
        // Only status 1 opens a booking; any other status does nothing.
        switch (dates_singleRow[on].status) {
            case 1:
                Intent intent = getActivity().getIntent();
                // When the intent carries a contentEntity parcelable, it is passed on as
                // OrderInfosEntity.Content through the longer overload; otherwise the overload
                // without it is used.
                if (intent.getParcelableExtra("contentEntity") != null){
                    DoctorBookingBespeakActivity.startDoctorBookingDetail(getActivity(),
                            intent.getStringExtra("doctorId"),
                            intent.getStringExtra("doctorName"),
                            on, dates_singleRow,
                            year + "-" + month,
                            bookingDetailInfo,
                            (OrderInfosEntity.Content) intent.getParcelableExtra("contentEntity"),
                            intent.getStringExtra("availableClickFrom"));
                }else {
                    DoctorBookingBespeakActivity.startDoctorBookingDetail(getActivity(),
                            intent.getStringExtra("doctorId"),
                            intent.getStringExtra("doctorName"),
                            on, dates_singleRow,
                            year + "-" + month, bookingDetailInfo,
                            intent.getStringExtra("availableClickFrom"));
                }

                break;
        }
    }
}
