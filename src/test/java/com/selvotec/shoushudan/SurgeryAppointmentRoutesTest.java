package com.selvotec.shoushudan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 27: the surgery-appointment routes open the form and the order, and ask a logged-out user to log in. */
public class SurgeryAppointmentRoutesTest extends AppTest {

    private static Intent go(String route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, route, -1);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void logIn() {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
    }

    @Test
    public void newSurgeryOpensTheFormForTheDoctorsSpaceAndDetailLoadsTheOrder() throws Exception {
        logIn();
        Intent form = go("hdf://patientSurgery/newSurgery?spaceId=502");
        Robolectric.buildActivity(SurgeryAppointmentFillTableActivity.class, form).setup();
        settle();
        assertEquals("502", lastCall("patientsurgery_surgerySubmitList").params.get("spaceId"));

        Intent detail = go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77");
        Robolectric.buildActivity(SurgeryAppointmentOrderDetailActivity.class, detail).setup();
        settle();
        assertEquals("77", lastCall("patientsurgery_surgeryDetail").params.get("surgeryId"));
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/newSurgery?spaceId=502").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77").getComponent().getClassName());
    }

    @Test
    public void theSurgeonListRouteAsksForTheSurgeons() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://patientSurgery/pSADoctorListVC", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OprationDoctorListActivity.class.getName(), next.getComponent().getClassName());
        open(OprationDoctorListActivity.class, next);
        settle();

        assertNotNull(lastCall("patientsurgery_surgeryDoctorList"));
    }
}
