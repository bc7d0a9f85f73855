package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The order list: the host's ORDER_LIST launch lists the user's VIP orders with what each
 * waits for; an order opens its detail.
 */
public class OrderListActivityTest extends AppTest {

    static final String ORDERS = "{errorCode:0,msg:'',content:{isNull:'0',orderList:["
            + "{orderId:'V77',orderStatus:'1',status:'待支付',spaceId:'4410',doctorName:'Dr Qian Yue',orderTime:'2027-06-02 10:30',"
            + "price:'800',duration:'60',payTipInfo:'Pay within 30 minutes'},"
            + "{orderId:'V61',orderStatus:'4',status:'已完成',spaceId:'4411',doctorName:'Dr Lu Fang',orderTime:'2027-05-01 09:00',"
            + "price:'600',duration:'30',commentTipInfo:'Rate your visit'}]}}";

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        signIn();
        answer("vipdiagnosis_vipOrderList", ORDERS);
        Intent launch = PluginStart.intent("ORDER_LIST");
        OrderListActivity orders = (OrderListActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertEquals("1", lastCall("vipdiagnosis_vipOrderList").params.get("pageId"));
        assertTrue(shows(orders, "Pay within 30 minutes"));
        assertTrue(shows(orders, "Rate your visit"));

        ListView list = ((OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.vip_order_list_fragment)).getListView();
        list.performItemClick(null, 1 + list.getHeaderViewsCount(), 1);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V61", detail.getStringExtra("orderId"));
    }

    /** A user with no VIP orders, whose list comes back empty, sees the empty page with its button to book a doctor. */
    @Test
    public void noOrdersShowTheEmptyPage() throws Exception {
        signIn();
        answer("vipdiagnosis_vipOrderList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        Intent launch = PluginStart.intent("ORDER_LIST");
        OrderListActivity orders = (OrderListActivity) open(PluginStart.screen(launch), launch);
        settle();
        assertTrue(shows(orders, "Order doctor"));
    }
}
