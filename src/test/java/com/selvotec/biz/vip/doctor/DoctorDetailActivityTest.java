package com.selvotec.biz.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.vip.order.CommitOrderActivity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/**
 * Job 25: a doctor's VIP expert appointment page (opened from the doctor home's service list) shows the expert's
 * offer, and booking goes on through the expert's consulting places, dates and times to the order form.
 */
public class DoctorDetailActivityTest extends AppTest {

    @Test
    public void expertPageShowsTheOfferAndBookingOpensThePlacesAndDates() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"docInfo\":{\"doctorId\":\"77\",\"spaceId\":\"5\",\"name\":\"Dr Zhao\",\"grade\":\"Chief\",\"educateGrade\":\"Professor\","
                + "\"hospital\":\"Union Hospital\",\"department\":\"Cardiology\",\"price\":\"500\",\"orderCnt\":\"3\"},"
                + "\"businessTimeList\":[{\"adress\":\"Clinic Building 3\",\"timeList\":["
                + "{\"year\":\"2027\",\"date\":\"06-09\",\"weekDay\":\"Wed\",\"isCanOrder\":\"0\",\"dayList\":[]},"
                + "{\"year\":\"2027\",\"date\":\"06-02\",\"weekDay\":\"Wed\",\"isCanOrder\":\"1\",\"dayList\":["
                + "{\"vipWareId\":\"w901\",\"time\":\"09:00\",\"isCanOrder\":\"0\"},"
                + "{\"vipWareId\":\"w902\",\"time\":\"10:30\",\"isCanOrder\":\"1\",\"workPosition\":\"Room 12\"}]}]},"
                + "{\"adress\":\"International Clinic\",\"timeList\":[]}]}}");
        answer("vipdiagnosis_canOrderNow", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        signIn();
        answer("vipdiagnosis_showDocExInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"showRule\":\"0\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        DoctorDetailActivity.startActivityForClick(host, "5", "doctorHome");
        Intent next = shadowOf(host).getNextStartedActivity();
        DoctorDetailActivity page = open(DoctorDetailActivity.class, next);
        settle();

        assertEquals("5", lastCall("vipdiagnosis_showSpaceVipProductInfo").params.get("spaceId"));
        assertTrue(shows(page, "Dr Zhao"));
        assertTrue(shows(page, "Union Hospital Cardiology"));
        page.findViewById(R.id.btn_order_now).performClick();
        Intent dates = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorBusinessActivity.class.getName(), dates.getComponent().getClassName());
        assertEquals("77", dates.getStringExtra("doctorId"));
        DoctorBusinessActivity business = open(DoctorBusinessActivity.class, dates);
        assertTrue(shows(business, "Clinic Building 3"));
        assertTrue(shows(business, "International Clinic"));

        // The full date opens nothing; the open one its times, of which only the free one is taken.
        ListView places = (ListView) business.findViewById(R.id.doctor_booking_business_place_list);
        GridView days = find(places.getAdapter().getView(0, null, places), GridView.class);
        days.performItemClick(null, 0, 0);
        assertNull(shadowOf(business).getNextStartedActivity());
        days.performItemClick(null, 1, 1);
        Intent times = shadowOf(business).getNextStartedActivity();
        assertEquals(DoctorBookingDayActivity.class.getName(), times.getComponent().getClassName());
        DoctorBookingDayActivity day = open(DoctorBookingDayActivity.class, times);
        assertTrue(shows(day, "06-02(Wed)"));
        assertTrue(shows(day, "10:30"));
        GridView slots = (GridView) day.findViewById(R.id.doctor_booking_day_grid);
        slots.performItemClick(null, 0, 0);
        day.findViewById(R.id.doctor_booking_btn).performClick();
        settle();
        assertEquals(day.getString(R.string.please_choise_booking_time), ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("vipdiagnosis_canOrderNow"));
        slots.performItemClick(null, 1, 1);
        assertTrue(shows(day, "Room 12"));
        day.findViewById(R.id.doctor_booking_btn).performClick();
        settle();

        assertEquals("w902", lastCall("vipdiagnosis_canOrderNow").params.get("vipWareId"));
        Intent form = shadowOf(day).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("w902", form.getStringExtra("vipWareId"));
        assertEquals("Dr Zhao", form.getStringExtra("doctorName"));
        assertEquals("2027\u5e7406-02 10:30", PatientOrderInfoDto.getInstance().getOrderTime());
    }
}
