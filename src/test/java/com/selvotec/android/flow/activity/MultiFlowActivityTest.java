package com.selvotec.android.flow.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 41: a case flow's route opens the conversation and loads that flow. */
public class MultiFlowActivityTest extends AppTest {

    @Test
    public void flowRouteLoadsThatFlow() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://baseFlow/goBaseFlow?baseFlowId=F9", 0);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(MultiFlowActivity.class.getName(), flow.getComponent().getClassName());

        Robolectric.buildActivity(MultiFlowActivity.class, flow).setup();
        settle();
        assertEquals("F9", lastCall("patientbaseflow_getBaseFlowDetail").params.get("baseFlowId"));
    }
}
