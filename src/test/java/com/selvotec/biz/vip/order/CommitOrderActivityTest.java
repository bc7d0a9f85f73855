package com.selvotec.biz.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 25: the VIP order form that the chosen time opens shows the order's cancel rules for the chosen slot. */
public class CommitOrderActivityTest extends AppTest {

    @Test
    public void theOrderFormLoadsTheSlotsRules() throws Exception {
        answer("vipdiagnosis_showOrderDetailInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"tipInfo\":\"Arrive 15 minutes early\",\"url\":\"\","
                + "\"cancelRule\":[{\"desc\":\"48 hours before\",\"rule\":\"full refund\"},{\"desc\":\"on the day\",\"rule\":\"no refund\"}]}}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommitOrderActivity.startActivity(host, "Dr Qian Yue", "w902", "");
        Activity page = open(CommitOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("w902", lastCall("vipdiagnosis_showOrderDetailInfo").params.get("vipWareId"));
        assertTrue(shows(page, "Dr Qian Yue"));
        assertTrue(shows(page, "Arrive 15 minutes early"));
        assertTrue(shows(page, "full refund"));
        assertTrue(shows(page, "no refund"));
    }
}
