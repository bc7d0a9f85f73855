package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import launcher.AppTest;

/** Job 31: a consultation's detail page loads the order by its id; a simple consultation by another API. */
public class NetCaseDetailNewActivityTest extends AppTest {

    private static void open(boolean simpleConsult) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", simpleConsult);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(NetCaseDetailNewActivity.class, next).setup();
        settle();
    }

    @Test
    public void theDetailLoadsTheCaseByItsOrderId() throws Exception {
        open(false);
        assertEquals("66", lastCall("netconsult_netCaseDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netConsultDetail"));
    }

    @Test
    public void aSimpleConsultationLoadsThroughNetConsultDetail() throws Exception {
        open(true);
        assertEquals("66", lastCall("netconsult_netConsultDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netCaseDetail"));
    }
}
