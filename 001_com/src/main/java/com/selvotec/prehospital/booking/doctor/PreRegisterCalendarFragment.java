/*
 * Shows one month of RegisterDetailInfo booking days in a PreCalendarView. The listener and month
 * come from setListenerAndBookingEntity rather than from arguments. init marks the fragment
 * successful and finds the calendar view. It attaches the listener and draws the month only if
 * each was given.
 */
package com.selvotec.prehospital.booking.doctor;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.PreCalendarView;

import java.util.List;

public class PreRegisterCalendarFragment extends AbsPreBaseFragment {
    PreCalendarView.OnChangeSelectorListener csListener;
    RegisterDetailInfo.Content.BookingMonth bookingMonth;
    PreCalendarView calendarView;
    /**
     * Must be called before init runs, since values set later are not applied to the calendar.
     * Both are plain fields, so they are not kept when the fragment is recreated.
     */
    public void setListenerAndBookingEntity(PreCalendarView.OnChangeSelectorListener csListener,RegisterDetailInfo.Content.BookingMonth bookingMonth){
        this.csListener = csListener;
        this.bookingMonth = bookingMonth;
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
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        calendarView = new PreCalendarView(getContext());
        calendarView = (PreCalendarView) contentView.findViewById(R.id.pre_fragment_booking_calendar_pv);
        if (csListener != null){
            calendarView.setChangeRowListener(csListener);
        }
        if (bookingMonth != null) {
            setShowAllMonth(bookingMonth.year, Integer.parseInt(bookingMonth.month), bookingMonth.bookingDayList);
        }
    }

    public void setShowAllMonth(int year, int month, List<CalendarDayInfo> bookingDayList){
        calendarView.showAllMonth(year, month, bookingDayList);
    }
}
