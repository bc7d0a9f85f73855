package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.OrderUnPayFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifImageView;

import launcher.AppTest;
import stub.backend.Backend;

/** My orders, opened by the "my services" link or from Me, list the orders the server holds. */
public class MyOrderIntegrateActivityTest extends AppTest {

    @Test
    public void orderListLinkShowsMyOrders() throws Exception {
        answer("patientorder_getOrderSummaryList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderList\":["
                + "{\"orderType\":\"netcase\",\"type\":\"netcase\",\"doctorName\":\"Dr Wang\",\"title\":\"Online consult\","
                + "\"statusDesc\":\"Paid\",\"serviceName\":\"Online consult\",\"orderPrice\":\"30\",\"orderTime\":\"2026-12-01\","
                + "\"urlParams\":{\"orderId\":\"9\"}}],\"lastTime\":\"1\"},\"pageInfo\":{\"pageCount\":\"1\"}}");
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://newService/orderListSimpleVCWithParams", 257);
        MyOrderIntegrateActivity orders = open(MyOrderIntegrateActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("1", lastCall("patientorder_getOrderSummaryList").params.get("pageId"));
        assertTrue(shows(orders, "Online consult"));
        // The last page ends with the link to all orders.
        assertTrue(tapText(orders.getWindow().getDecorView(), "查看全部订单"));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFirstLoadShowsTheServersWordAndTakesTheLoadingAnimationAway() throws Exception {
        answer("patientorder_getOrderSummaryList", "{\"errorCode\":500,\"msg\":\"服务繁忙\"}");
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://newService/orderListSimpleVCWithParams", 257);
        MyOrderIntegrateActivity orders = open(MyOrderIntegrateActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(null, find(orders.getWindow().getDecorView(), GifImageView.class));
    }

    @Test
    public void meUnpaidOrdersListTheUnpaidOrdersOnOpen() throws Exception {
        signIn();
        answer("userpaycommon_getOrderList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"topTab\":["
                + "{\"status\":\"unpaid\",\"descp\":\"待付款(2)\"},{\"status\":\"ongoing\",\"descp\":\"进行中\"}],\"orderList\":["
                + "{\"title\":\"电话咨询\",\"orderStatus\":\"待付款\",\"serviceName\":\"Dr Gao Feng 心内科\",\"orderId\":\"T-3301\",\"orderType\":\"tel\","
                + "\"textArea\":[{\"name\":\"金额\",\"value\":\"¥60\"}],\"buttonList\":[{\"buttonType\":\"payOrder\",\"buttonName\":\"去支付\","
                + "\"urlInfo\":{\"params\":{\"BasicOrderId\":\"B-3301\",\"TotalPayment\":\"60\",\"MaxPayTime\":\"1200\"}}}]},"
                + "{\"title\":\"VIP会员\",\"orderStatus\":\"待付款\",\"serviceName\":\"VIP年卡\",\"orderId\":\"V-12\",\"orderType\":\"vipmember\",\"detailUrl\":{\"type\":\"1\"}}],"
                + "\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}");
        MyOrderIntegrateV2Activity orders = openTheUnpaidOrders();

        assertTrue(firstPageSent("unpaid"));
        assertTrue(shows(orders, "待付款(2)"));
        assertTrue(shows(orders, "Dr Gao Feng 心内科"));
        assertTrue(shows(orders, "VIP年卡"));
        assertTrue(shows(orders, "金额: ¥60"));
        assertFalse(shows(orders, "加载失败，点击重试"));

        RecyclerView cards = find(orders.getWindow().getDecorView(), RecyclerView.class);
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn));
        Intent cashier = shadowOf(orders).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("B-3301", cashier.getStringExtra("OrderNumber"));
        assertEquals(60.0, cashier.getDoubleExtra("TotalPayment", 0), 0);

        answer("patientorder_getUniteOrderDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"V-12\",\"orderName\":\"VIP会员年卡\","
                + "\"status\":\"waitpaid\",\"statusDesc\":\"待付款\",\"transBtnTitle\":\"去付款\",\"transInfos\":{\"totalAmount\":\"1288\"}}}");
        cards.scrollToPosition(1); // the user scrolls the second card into sight
        shadowOf(Looper.getMainLooper()).idle();
        tap(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_container));
        Activity detail = open(UnifiedOrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        settle();
        assertEquals("V-12", lastCall("patientorder_getUniteOrderDetail").params.get("orderId"));
        assertTrue(shows(detail, "订单编号：V-12"));
        assertTrue(shows(detail, "¥1288"));

        tap(orders.findViewById(R.id.tv_finish));
        settle();
        assertTrue(firstPageSent("completed"));
    }

    /** The unpaid page, emptied by a reload after the tabs were switched away and back, shows its empty word again. */
    @Test
    public void anUnpaidPageEmptiedAfterSwitchingTabsShowsItsEmptyWord() throws Exception {
        signIn();
        String none = "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderList\":[],\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}";
        answer("userpaycommon_getOrderList", none);
        MyOrderIntegrateV2Activity orders = openTheUnpaidOrders();
        assertTrue(shows(unpaidPage(orders), "暂无数据"));

        answer("userpaycommon_getOrderList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderList\":["
                + "{\"title\":\"电话咨询\",\"orderStatus\":\"待付款\",\"serviceName\":\"Dr Gao Feng 心内科\",\"orderId\":\"T-3301\",\"orderType\":\"tel\"}],"
                + "\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}");
        for (int tab : new int[] {R.id.tv_going, R.id.tv_finish, R.id.tv_going, R.id.tv_unpay}) {
            tap(orders.findViewById(tab)); // two tabs on, where the unpaid page leaves the pager, and back
            settle();
        }
        assertTrue(shows(unpaidPage(orders), "Dr Gao Feng 心内科"));

        answer("userpaycommon_getOrderList", none);
        tap(orders.findViewById(R.id.tv_unpay)); // the shown tab's tap reloads it
        settle();
        assertTrue(shows(unpaidPage(orders), "暂无数据"));
    }

    /** Me ▸ 待付款 opens my orders on the unpaid tab. */
    private static MyOrderIntegrateV2Activity openTheUnpaidOrders() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.rl_order_unpay));
        MyOrderIntegrateV2Activity orders = open(MyOrderIntegrateV2Activity.class, shadowOf(home).getNextStartedActivity());
        settle();
        return orders;
    }

    /** The unpaid tab's page (the pager also keeps its neighbours' pages). */
    private static View unpaidPage(MyOrderIntegrateV2Activity orders) {
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page instanceof OrderUnPayFragment) {
                return page.getView();
            }
        }
        return null;
    }

    private static boolean firstPageSent(String status) {
        boolean sent = false;
        for (Backend.Call call : backend.requests()) {
            sent |= call.name.equals("userpaycommon_getOrderList")
                    && status.equals(call.params.get("status")) && "1".equals(call.params.get("page"));
        }
        return sent;
    }
}
