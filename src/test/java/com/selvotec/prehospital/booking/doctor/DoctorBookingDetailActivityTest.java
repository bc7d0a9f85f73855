package com.selvotec.prehospital.booking.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 23: the add-on booking page of a doctor loads the doctor's booking details. */
public class DoctorBookingDetailActivityTest extends AppTest {

    @Test
    public void theBookingPageShowsTheDoctor() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',doctorGrade:'Chief',"
                + "doctorEducate:'MD',hospitalName:'Union Hospital',hospitalFacultyName:' Cardiology',isThirdGrade:1,"
                + "isAuthenticated:1,consultCnt:'12 booked',doctorAppointStatus:'1',recentPatient:{recentPatientList:[]},"
                + "bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},{month:'1',year:2027,bookingDayList:[]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = Robolectric.buildActivity(DoctorBookingDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();

        assertEquals("72", lastCall("booking_getDetailByDoctorId").params.get("doctorId"));
        assertTrue(shows(page, "Union Hospital Cardiology"));
    }
}
