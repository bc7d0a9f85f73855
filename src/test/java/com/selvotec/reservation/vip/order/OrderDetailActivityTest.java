package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.reservation.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * An order's detail and its cancelling: an order of the ORDER_LIST launch shows its doctor,
 * patient and place; cancelling it shows the refund rules, and the confirmed cancel is sent and ends
 * on the cancel-success page.
 */
public class OrderDetailActivityTest extends AppTest {

    @Test
    public void anOrderIsShownAndCancelled() throws Exception {
        signIn();
        answer("vipdiagnosis_vipOrderList", OrderListActivityTest.ORDERS);
        answer("vipdiagnosis_doctorPatientInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'d1',doctorName:'Dr Qian Yue'},"
                + "patientInfo:{name:'Zhou Ping',sex:'1',phone:'13800000002',diseaseName:'Gout'}}}");
        answer("vipdiagnosis_vipOrderStatus", "{errorCode:0,msg:'',content:{infos:{orderCode:'V77',orderAddress:'VIP Building 2F',"
                + "orderTime:'2027-06-02 10:30',price:'800',showButton:'3',spaceId:'4410',vipWareId:'w902'},"
                + "statusInfo:[{status:'1',item:'Submitted'},{status:'0',item:'Visit'}]}}");
        answer("vipdiagnosis_getRefundDesc4Cancel", "{errorCode:0,msg:'',content:[{rule:'Free before 24 hours'},{rule:'Half after that'}]}");
        answer("vipdiagnosis_cancelVipOrder", "{errorCode:0,msg:'',content:{orderId:'V77',status:'1',cancelTipInfo:'Refund in 3 days'}}");
        Intent launch = PluginStart.intent("ORDER_LIST");
        OrderListActivity orders = (OrderListActivity) open(PluginStart.screen(launch), launch);
        settle();
        ListView list = ((OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.vip_order_list_fragment)).getListView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);

        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        settle();
        assertEquals("V77", lastCall("vipdiagnosis_vipOrderStatus").params.get("orderId"));
        assertTrue(shows(detail, "VIP Building 2F"));
        assertTrue(shows(detail, "Zhou Ping"));

        tap(detail.findViewById(R.id.btn_order_status));
        settle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Free before 24 hours"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        settle();
        assertEquals("V77", lastCall("vipdiagnosis_cancelVipOrder").params.get("orderId"));
        Intent cancelled = shadowOf(detail).getNextStartedActivity();
        assertEquals(CancelSuccessActivity.class.getName(), cancelled.getComponent().getClassName());
        CancelSuccessActivity done = open(CancelSuccessActivity.class, cancelled);
        assertTrue(shows(done, "Refund in 3 days"));
    }

    /**
     * 去支付 opens the host's pay screen, also for pay info that names no price, and the pay screen's success opens the
     * pay-success page, also when a turn of the device has rebuilt the detail behind it (its result then comes in
     * before it resumes).
     */
    @Test
    public void payingAnOrderEndsOnThePaySuccessPage() throws Exception {
        signIn();
        answer("vipdiagnosis_vipOrderList", OrderListActivityTest.ORDERS);
        answer("vipdiagnosis_doctorPatientInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'d1',doctorName:'Dr Qian Yue'},"
                + "patientInfo:{name:'Zhou Ping',sex:'1',phone:'13800000002',diseaseName:'Gout'}}}");
        answer("vipdiagnosis_vipOrderStatus", "{errorCode:0,msg:'',content:{infos:{orderCode:'V77',orderAddress:'VIP Building 2F',"
                + "orderTime:'2027-06-02 10:30',price:'800',showButton:'1',spaceId:'4410',vipWareId:'w902'}}}");
        answer("vipdiagnosis_getVipPayInfo", "{errorCode:0,msg:'',content:{orderId:'V77',orderName:'VIP visit',docName:'Dr Qian Yue',maxPayTime:'1800'}}");
        Intent launch = PluginStart.intent("ORDER_LIST");
        OrderListActivity orders = (OrderListActivity) open(PluginStart.screen(launch), launch);
        settle();
        ListView list = ((OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.vip_order_list_fragment)).getListView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        settle();

        tap(detail.findViewById(R.id.right_btn));
        settle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the pay screen did not open", pay);
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pay, 0);
        assertEquals(CommonPayActivity.class.getName(), screen.activityInfo.name);
        assertEquals("V77", pay.getStringExtra("OrderNumber"));

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(detail, state);
        ActivityController<OrderDetailActivity> rebuilt = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state);
        shadowOf(rebuilt.get()).receiveResult(pay, 1, new Intent().putExtra("STRING_RESULT", "V77"));
        rebuilt.resume();
        Intent paid = shadowOf(rebuilt.get()).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals("V77", paid.getStringExtra("orderId"));
    }
}
