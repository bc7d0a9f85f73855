package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.router.Router;

import org.junit.Test;

import launcher.AppTest;
import stub.backend.Backend;

/** Job 62: my orders, opened by the "my services" link or from Me, list the orders the server holds. */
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

    @Test
    public void meUnpaidOrdersListTheUnpaidOrdersOnOpen() throws Exception {
        signIn();
        answer("userpaycommon_getOrderList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"topTab\":["
                + "{\"status\":\"unpaid\",\"descp\":\"待付款(2)\"},{\"status\":\"ongoing\",\"descp\":\"进行中\"}],\"orderList\":["
                + "{\"title\":\"电话咨询\",\"orderStatus\":\"待付款\",\"serviceName\":\"Dr Gao Feng 心内科\",\"orderId\":\"T-3301\",\"orderType\":\"tel\"},"
                + "{\"title\":\"VIP会员\",\"orderStatus\":\"待付款\",\"serviceName\":\"VIP年卡\",\"orderId\":\"V-12\",\"orderType\":\"vipmember\"}],"
                + "\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.home_button_5).performClick();
        settle();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.rl_order_unpay).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MyOrderIntegrateV2Activity orders = open(MyOrderIntegrateV2Activity.class, next);
        settle();

        boolean unpaidFirstPage = false;
        for (Backend.Call call : backend.requests()) {
            unpaidFirstPage |= call.name.equals("userpaycommon_getOrderList")
                    && "unpaid".equals(call.params.get("status")) && "1".equals(call.params.get("page"));
        }
        assertTrue(unpaidFirstPage);
        assertTrue(shows(orders, "待付款(2)"));
        assertTrue(shows(orders, "Dr Gao Feng 心内科"));
        assertTrue(shows(orders, "VIP年卡"));
    }
}
