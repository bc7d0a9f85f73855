package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 34: the film-reading purchase page loads the chosen doctor's see-ray service. */
public class SeeRayBuyServiceActivityTest extends AppTest {

    @Test
    public void thePurchasePageLoadsTheDoctorsService() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SeeRayBuyServiceActivity.startSeeRayBuyServiceActivity(host, "707");
        Robolectric.buildActivity(SeeRayBuyServiceActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        assertEquals("707", lastCall("telorder_seeRayBuyService").params.get("doctorId"));
    }
}
