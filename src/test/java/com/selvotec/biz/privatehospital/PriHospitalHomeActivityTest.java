package com.selvotec.biz.privatehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 24: the private-hospital doctors of a faculty, a doctor leading to the booking page, and a treatment package's page. */
public class PriHospitalHomeActivityTest extends AppTest {

    @Test
    public void theFacultysDoctorsAreListedAndADoctorOpensItsBooking() throws Exception {
        answer("registration_getDoctorListByScreen", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"area\":\"Beijing\",\"doctorList\":["
                + "{\"doctorId\":\"d71\",\"spaceId\":\"s71\",\"name\":\"Dr Fang\",\"grade\":\"Chief\",\"educateGrade\":\"Professor\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Orthopaedics\"},"
                + "{\"doctorId\":\"d72\",\"spaceId\":\"s72\",\"name\":\"Dr Gu\",\"grade\":\"Attending\",\"educateGrade\":\"Lecturer\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Spine\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PriHospitalHomeActivity.startActivity(host, "f9", "");
        PriHospitalHomeActivity page = open(PriHospitalHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("f9", lastCall("registration_getDoctorListByScreen").params.get("firstFacultyId"));
        assertTrue(shows(page, "Dr Fang"));
        assertTrue(shows(page, "Dr Gu"));

        page.lvDoctor.performItemClick(null, 2, 0);
        Intent booking = shadowOf(page).getNextStartedActivity();
        assertEquals(PteDoctorAppointActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("d72", booking.getStringExtra("doctorId"));
    }

    @Test
    public void aTreatmentPackageShowsItsDetail() throws Exception {
        answer("registration_getTreatmentPackageDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"name\":\"Dr Fang\",\"grade\":\"Chief\",\"specialize\":\"knees\"},"
                + "\"productInfo\":{\"name\":\"Knee arthroscopy package\",\"orgPrice\":\"20000\",\"salePrice\":\"18800\"}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TreatmentPackageActivity.startActivity(host, "d72", "p72");
        Activity page = open(TreatmentPackageActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("p72", lastCall("registration_getTreatmentPackageDetail").params.get("productId"));
        assertTrue(shows(page, "Knee arthroscopy package"));
        assertTrue(shows(page, "18800\u5143"));
    }
}
