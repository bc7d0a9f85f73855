package com.selvotec.biz.remoteconsultation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 35: the route "remoteConsult/detail" opens a remote video consultation order and loads it by its id. */
public class RemoteConsultationOrderDetailActivityTest extends AppTest {

    @Test
    public void theRouteLoadsTheRemoteConsultationOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://remoteConsult/detail?advisoryId=404", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RemoteConsultationOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(RemoteConsultationOrderDetailActivity.class, next).setup();
        settle();

        assertEquals("404", lastCall("patientadvisory_getadvisoryvideodetail").params.get("advisoryId"));
    }

    @Test
    public void theExpertListAsksForTheRemoteExperts() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConsulationDoctorListActivity.startActivity(host);
        open(RemoteConsulationDoctorListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertNotNull(lastCall("patientadvisory_doctorList"));
    }
}
