package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;

import launcher.AppTest;

/** Job 22: the outpatient-registration page lists the doctors that take registrations near the user. */
public class OnlineRegisterActivityTest extends AppTest {

    @Test
    public void registrationPageListsDoctorsForRegistration() throws Exception {
        answer("doctor_getAllDoctorsForGuahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"doctorName\":\"Dr Zhou\",\"grade\":\"Chief\",\"hospitalName\":\"City Hospital\",\"hospitalFacultyName\":\"Cardiology\",\"guahaoCnt\":\"20\",\"isSanJiaTag\":\"1\"}],\"pageInfo\":{}}");

        Activity home = open(HomeActivity.class, null);
        settle();
        shadowOf(home).clearNextStartedActivities();
        Router.go(home, null, "hdf://homePage/famousDoctorHome", -1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineRegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(OnlineRegisterActivity.class, next);
        settle();

        assertNotNull(lastCall("doctor_getAllDoctorsForGuahao"));
        assertEquals("1", lastCall("doctor_getAllDoctorsForGuahao").params.get("pageId"));
        assertTrue(shows(page, "Dr Zhou"));
    }
}
