package com.selvotec.biz.netconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 30: the route "homePage/speedCase" opens the quick consultation's service choice, loaded from the server. */
public class TopSpeedConsultTipActivityTest extends AppTest {

    @Test
    public void speedCaseOpensTheServiceChoice() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/speedCase", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopSpeedConsultTipActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TopSpeedConsultTipActivity.class, next).setup();
        settle();

        assertNotNull(lastCall("netcase_serviceChoose4SpeedCase"));
    }
}
