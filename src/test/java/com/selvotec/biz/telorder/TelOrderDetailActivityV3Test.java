package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 32: the route "telOrder/detail" opens a phone consultation order and loads it by the route's ids. */
public class TelOrderDetailActivityV3Test extends AppTest {

    @Test
    public void theRouteLoadsThePhoneOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://telOrder/detail?purchaseOrderId=901&intentionId=802", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderDetailActivityV3.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(TelOrderDetailActivityV3.class, next).setup();
        settle();

        assertEquals("901", lastCall("telorder_getTelOrderDetail").params.get("purchaseOrderId"));
        assertEquals("802", lastCall("telorder_getTelOrderDetail").params.get("intentionId"));
    }

    @Test
    public void theFamousPhoneRouteListsThePhoneDoctors() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/famousPhone", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderHomeActivity.class.getName(), next.getComponent().getClassName());
        open(TelOrderHomeActivity.class, next);
        settle();

        assertNotNull(lastCall("freediagnosis_getDoctorListBySearch"));
    }
}
