package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.libs.router.Router;

import org.junit.Test;

import launcher.AppTest;

/** Job 62: my orders, opened by the "my services" link, list the orders the server holds. */
public class MyOrderIntegrateActivityTest extends AppTest {

    @Test
    public void orderListLinkShowsMyOrders() throws Exception {
        answer("patientorder_getOrderSummaryList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderList\":["
                + "{\"orderType\":\"netcase\",\"type\":\"netcase\",\"doctorName\":\"Dr Wang\",\"title\":\"Online consult\","
                + "\"statusDesc\":\"Paid\",\"serviceName\":\"Online consult\",\"orderPrice\":\"30\",\"orderTime\":\"2026-12-01\","
                + "\"urlParams\":{\"orderId\":\"9\"}}],\"lastTime\":\"1\"},\"pageInfo\":{\"pageCount\":\"1\"}}");
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://newService/orderListSimpleVCWithParams", 257);
        Intent next = shadowOf(home).getNextStartedActivity();
        MyOrderIntegrateActivity orders = open(MyOrderIntegrateActivity.class, next);
        settle();
        assertEquals("1", lastCall("patientorder_getOrderSummaryList").params.get("pageId"));
        assertTrue(shows(orders, "Online consult"));
    }
}
