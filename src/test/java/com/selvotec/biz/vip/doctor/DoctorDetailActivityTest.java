package com.selvotec.biz.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/**
 * Job 25: a doctor's VIP expert appointment page (opened from the doctor home's service list) shows the expert's
 * offer, and booking goes on to the expert's consulting places and dates.
 */
public class DoctorDetailActivityTest extends AppTest {

    @Test
    public void expertPageShowsTheOfferAndBookingOpensThePlacesAndDates() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"docInfo\":{\"doctorId\":\"77\",\"spaceId\":\"5\",\"name\":\"Dr Zhao\",\"grade\":\"Chief\",\"educateGrade\":\"Professor\","
                + "\"hospital\":\"Union Hospital\",\"department\":\"Cardiology\",\"price\":\"500\",\"orderCnt\":\"3\"},"
                + "\"businessTimeList\":[{\"adress\":\"Clinic Building 3\",\"timeList\":[]}]}}");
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
    }
}
