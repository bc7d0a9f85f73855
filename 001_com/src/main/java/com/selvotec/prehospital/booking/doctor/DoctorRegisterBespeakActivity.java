/*
 * A screen for choosing the date of a doctor's registration schedule. It is opened through
 * startDoctorBookingDetail, which packs the doctor, calendar row, year, month, selected index and
 * booking details into the intent. The title comes from the doctor-name extra. init registers the
 * activity on the default EventBus, and onDestroy unregisters it; in between, any PatientListEvent
 * closes the screen. The resume and pause hooks report the same page name to Umeng analytics.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.PatientListEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 医生挂号排班日期选择
 */
public class DoctorRegisterBespeakActivity extends AbsPreBaseActivity {

    private static final String DOCTOR_ID = "doctorId";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String DAYS_SINGLEROW = "singleRow";
    private static final String DAYS_YEAR = "year";
    private static final String DAYS_MONTH = "month";
    private static final String DAYS_SINGLEROW_ON = "singleRow_on";
    private static final String BOOKINGDETAILINFO = "bookingDetailInfo";
    private static final String APPOINTMENT_TYPE = "appointmentType";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_doctor_register_bsespack;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        String doctorName = getIntent().getStringExtra(DOCTOR_NAME);
        if (doctorName != null) {
            // Appends the fixed suffix to the doctor's name. When there is no name extra, the base
            // class title is used instead; an empty name gives only the suffix.
            return doctorName.concat("预约挂号");
        }
        return super.getTitleContentBuyStr();
    }

    public static void startDoctorBookingDetail(Activity activity, String doctorId, String doctorName, int on, CalendarDayInfo[] singleRow, String year, String month, RegisterDetailInfo bookingDetailInfo) {
        Intent intent = new Intent(activity, DoctorRegisterBespeakActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        // Copies the array into an ArrayList element by element, and that list is what goes into
        // the intent; a null singleRow throws NullPointerException in the loop.
        ArrayList<CalendarDayInfo> calendarDayInfos = new ArrayList<>();
        for (CalendarDayInfo dates : singleRow) {
            calendarDayInfos.add(dates);
        }
        intent.putExtra(DAYS_SINGLEROW, calendarDayInfos);
        intent.putExtra(DAYS_YEAR, year);
        intent.putExtra(DAYS_MONTH, month);
        intent.putExtra(DAYS_SINGLEROW_ON, on);
        intent.putExtra(BOOKINGDETAILINFO, bookingDetailInfo);
        activity.startActivity(intent);
    }

    /**
     * EventBus of this library calls onEvent methods by their parameter type, so every
     * PatientListEvent posted while the activity is registered finishes it.
     */
    public void onEvent(PatientListEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so analytics can pair the resume and pause calls.
        UmengUtil.umengOnActivityResume(this, "afterSelelctVisitDatePage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "afterSelelctVisitDatePage");
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in init; without it the bus would keep a
        // reference to the destroyed activity and keep sending it events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
