package com.selvotec.prehospital.booking.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Job 23: the add-on booking page of a doctor shows the doctor; booking picks a half-day and goes on to the patient. */
public class DoctorBookingDetailActivityTest extends AppTest {

    @Test
    public void theBookingPageTakesAHalfDayOnToThePatient() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',doctorGrade:'Chief',"
                + "doctorEducate:'MD',hospitalName:'Union Hospital',hospitalFacultyName:' Cardiology',isThirdGrade:1,"
                + "isAuthenticated:1,consultCnt:'12 booked',doctorAppointStatus:'1',recentPatient:{recentPatientList:[]},"
                + "bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},{month:'1',year:2027,bookingDayList:[]}],"
                + "appointInfoList:[{year:'2026',month:'12',day:'20',dateStatus:'1',morningAvailable:'0',afternoonAvailable:'1'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("72", lastCall("booking_getDetailByDoctorId").params.get("doctorId"));
        assertTrue(shows(page, "Union Hospital Cardiology"));

        page.findViewById(R.id.pre_btn_appoint_now).performClick();
        settle();
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        times.getListView().performItemClick(null, 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-20 下午", next.getStringExtra("schedule"));
        assertEquals("72", next.getStringExtra("doctorId"));
    }

    @Test
    public void aDoctorWithNoBookableHalfDayIsShownAsNotBookable() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',hospitalName:'Union Hospital',"
                + "hospitalFacultyName:'Cardiology',facultyId:'9',hasBookingOthers:'1',doctorAppointStatus:'2',"
                + "recentPatient:{recentPatientList:[]},bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},"
                + "{month:'1',year:2027,bookingDayList:[]}],appointInfoList:[]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "该医生暂不可约"));
        assertFalse(shows(page, "立即预约"));
    }
}
