package com.selvotec.oralcavity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 28: the route "homePage/mouthHome" opens the dental service home, which loads its index. */
public class OralCavityHomeActivityTest extends AppTest {

    @Test
    public void theRouteOpensTheDentalHomeAndLoadsTheIndex() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/mouthHome", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OralCavityHomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(OralCavityHomeActivity.class, next).setup();
        settle();

        assertNotNull(lastCall("oral_index"));
    }
}
