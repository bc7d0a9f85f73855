package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.CommitOrderActivity;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The booking dates and day: "order now" on the doctor of the DOCTOR_DETAIL launch lists the
 * places with their dates; a full date opens nothing, a bookable one its times; the time chosen is
 * checked with the server and goes on to the order form.
 */
public class DoctorBookingDayActivityTest extends AppTest {

    @Test
    public void aChosenTimeGoesOnToTheOrderForm() throws Exception {
        Intent order = orderForm();
        assertEquals("w902", lastCall("vipdiagnosis_canOrderNow").params.get("vipWareId"));
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("w902", order.getStringExtra("vipWareId"));
        assertEquals("Dr Qian Yue", order.getStringExtra("doctorName"));
    }

    /** A signed-in user books Dr Qian Yue's 10:30 on 06-02 from the DOCTOR_DETAIL launch: the order form's intent. */
    public static Intent orderForm() throws Exception {
        signIn();
        PluginStart.signIn();
        answer("vipdiagnosis_showSpaceVipProductInfo", DoctorDetailActivityTest.DOCTOR);
        answer("vipdiagnosis_showDocExInfo", "{errorCode:0,msg:'',content:{showRule:'0'}}");
        Intent launch = PluginStart.intent("DOCTOR_DETAIL", "4410", "doctorHome");
        DoctorDetailActivity detail = (DoctorDetailActivity) open(PluginStart.screen(launch), launch);
        settle();
        tap(detail.findViewById(R.id.btn_order_now));
        DoctorBusinessActivity places = open(DoctorBusinessActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView placeList = (ListView) places.findViewById(R.id.doctor_booking_business_place_list);
        GridView dates = find(placeList.getAdapter().getView(0, null, placeList), GridView.class);
        dates.performItemClick(null, 1, 1);
        assertNull(shadowOf(places).getNextStartedActivity());
        dates.performItemClick(null, 0, 0);

        DoctorBookingDayActivity day = open(DoctorBookingDayActivity.class, shadowOf(places).getNextStartedActivity());
        assertTrue(shows(day, "06-02(Wed)"));
        assertTrue(shows(day, "10:30"));
        ((GridView) day.findViewById(R.id.doctor_booking_day_grid)).performItemClick(null, 1, 1);
        tap(day.findViewById(R.id.doctor_booking_btn));
        settle();
        // The order form loads the slot's cancel rules first, without which it shows its error page.
        answer("vipdiagnosis_showOrderDetailInfo", "{errorCode:0,msg:'',content:{tipInfo:'Arrive 15 minutes early',"
                + "cancelRule:[{desc:'48 hours before',rule:'full refund'},{desc:'on the day',rule:'no refund'}]}}");
        return shadowOf(day).getNextStartedActivity();
    }
}
