/*
 * Launches and runs the screen for booking one doctor's visit day. The three static start methods
 * differ only in which optional extras they add. Each copies the week row into an ArrayList and
 * puts it into the intent along with the doctor id and name, the selected day index, the
 * year-and-month string and the booking detail. DoctorBookingBespeakFragment reads these back
 * under identical key strings. The activity subscribes to EventBus in init, closes itself on a
 * PatientListEvent, and reports resume and pause to UmengUtil under one page name.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosEntity;
import com.selvotec.prehospital.booking.entity.PatientListEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description:医生预约详情
 */
public class DoctorBookingBespeakActivity extends AbsPreBaseActivity {

    /**
     * These literals are duplicated in DoctorBookingBespeakFragment; renaming one here without the
     * other leaves the fragment reading null or default extras.
     */
    private static final String DAYS_SINGLEROW = "singleRow";
    private static final String DOCTOR_ID = "doctorId";
    private static final String DOCTOR_NAME = "doctorName";
    private static final String BOOKINGDETAILINFO = "bookingDetailInfo";
    private static final String DAYS_YEARANDMONTH = "yearAndMonth";
    private static final String DAYS_SINGLEROW_ON = "singleRow_on";
    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_doctor_bookbsespack;
    }

    @Override
    protected void init() {
       // Registration is what lets onEvent(PatientListEvent) close this screen; onDestroy removes
       // it again.
       EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        // The title is the doctor name followed by the title suffix resource; with no name extra
        // the base class title is used.
        String doctorName = getIntent().getStringExtra(DOCTOR_NAME);
        if (doctorName != null) {
            return doctorName.concat(getString(R.string.pre_booking_doctordetail_title));
        } else {
            return super.getTitleContentBuyStr();
        }
    }

    /**
     * dates_singleRow must not be null, since the loop iterates it directly. The row is sent as an
     * ArrayList because the fragment casts the serializable extra to ArrayList. on is the index of
     * the selected day within that row and also picks the weekday name there, so it must be 0 to
     * 6.
     */
    public static void startDoctorBookingDetail(Activity mActivity, String
            doctorId, String doctorName,int on, CalendarDayInfo[]
            dates_singleRow, String yearAndMonth,BookingDetailInfo bookingDetailInfo) {

        Intent intent = new Intent(mActivity, DoctorBookingBespeakActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        ArrayList<CalendarDayInfo> singleRow = new ArrayList<>();
        for (CalendarDayInfo info:dates_singleRow){
            singleRow.add(info);
        }

        intent.putExtra(DAYS_SINGLEROW,singleRow);
        intent.putExtra(DAYS_YEARANDMONTH,yearAndMonth);
        intent.putExtra(DAYS_SINGLEROW_ON,on);
        intent.putExtra(BOOKINGDETAILINFO,bookingDetailInfo);
        mActivity.startActivity(intent);
    }
    public static void startDoctorBookingDetail(Activity mActivity, String
            doctorId, String doctorName,int on, CalendarDayInfo[]
            dates_singleRow, String yearAndMonth,BookingDetailInfo bookingDetailInfo,String availableClickFrom) {

        Intent intent = new Intent(mActivity, DoctorBookingBespeakActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        ArrayList<CalendarDayInfo> singleRow = new ArrayList<>();
        for (CalendarDayInfo info:dates_singleRow){
            singleRow.add(info);
        }

        intent.putExtra(DAYS_SINGLEROW,singleRow);
        intent.putExtra(DAYS_YEARANDMONTH,yearAndMonth);
        intent.putExtra(DAYS_SINGLEROW_ON,on);
        intent.putExtra(BOOKINGDETAILINFO,bookingDetailInfo);
        // The fragment copies this value onto the intent of the patient screen it opens.
        intent.putExtra("availableClickFrom",availableClickFrom);
        mActivity.startActivity(intent);
    }
    public static void startDoctorBookingDetail(Activity mActivity, String
            doctorId, String doctorName,int on, CalendarDayInfo[]
            dates_singleRow, String yearAndMonth,BookingDetailInfo bookingDetailInfo, OrderInfosEntity.Content contentEntity,String availableClickFrom) {

        Intent intent = new Intent(mActivity, DoctorBookingBespeakActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(DOCTOR_NAME, doctorName);
        ArrayList<CalendarDayInfo> singleRow = new ArrayList<>();
        for (CalendarDayInfo info:dates_singleRow){
            singleRow.add(info);
        }

        intent.putExtra(DAYS_SINGLEROW,singleRow);
        intent.putExtra(DAYS_YEARANDMONTH,yearAndMonth);
        intent.putExtra(DAYS_SINGLEROW_ON,on);
        intent.putExtra(BOOKINGDETAILINFO,bookingDetailInfo);
        // The fragment forwards this as a Parcelable only when the loaded patient list is
        // non-empty.
        intent.putExtra("contentEntity",contentEntity);
        intent.putExtra("availableClickFrom",availableClickFrom);
        mActivity.startActivity(intent);
    }
    /**
     * Any PatientListEvent delivered by EventBus closes this screen, whatever the event holds.
     */
    public void onEvent(PatientListEvent event){
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one passed in onPause, so both calls refer to the same page.
        UmengUtil.umengOnActivityResume(this, "afterSelelctVisitDatePage");
    }
    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"afterSelelctVisitDatePage");
    }
    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so the call is skipped when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
