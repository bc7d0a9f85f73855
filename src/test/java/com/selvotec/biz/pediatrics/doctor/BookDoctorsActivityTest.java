package com.selvotec.biz.pediatrics.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.order.OrderConfirmActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 26: the paediatric reservation lists the bookable hospitals of the user's city by area; a hospital opens its doctors, a doctor's free slot the order. */
public class BookDoctorsActivityTest extends AppTest {

    @Test
    public void hospitalsOfTheCityAreListedAndOneOpensItsDoctors() throws Exception {
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", "Beijing");
        answer("reservation_getReservationHospital", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalList\":[{\"areaName\":\"Haidian\","
                + "\"hospitalCnt\":\"1\",\"hospitals\":[{\"hospitalName\":\"Children Hospital\",\"hospitalLocation\":\"Haidian Road 1\",\"hospitalId\":\"31\"}]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        BookDoctorsActivity.startBookDoctorsActiviy(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        BookDoctorsActivity page = open(BookDoctorsActivity.class, next);
        settle();

        assertEquals("Beijing", lastCall("reservation_getReservationHospital").params.get("currentCity"));
        assertTrue(shows(page, "Children Hospital"));
        ListView hospitals = (ListView) page.findViewById(R.id.pre_maplistview_rght);
        hospitals.performItemClick(null, 0, 0);
        Intent doctors = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientsInHospitalActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("31", doctors.getStringExtra("hospitalId"));
    }

    @Test
    public void aDoctorsFreeSlotOpensTheOrderConfirmation() throws Exception {
        signIn();
        answer("reservation_getDoctorReservIndexInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"spaceId\":\"8\",\"doctorId\":\"81\","
                + "\"doctorName\":\"Dr Sun\",\"hospital\":\"Children Hospital\",\"evaluationInfo\":{\"evaluations\":[]},\"orderDisease\":{\"cnt\":0},"
                + "\"time\":[{\"date\":\"01-05\",\"week\":\"Tue\",\"status\":1,\"selectTime\":[{\"time\":\"09:00\",\"timeStatus\":1,\"reservWareId\":\"W1\"}]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AppointDoctorActivity.startActivity(host, "8", "");
        Intent next = shadowOf(host).getNextStartedActivity();
        AppointDoctorActivity page = open(AppointDoctorActivity.class, next);
        settle();

        assertEquals("8", lastCall("reservation_getDoctorReservIndexInfo").params.get("spaceId"));
        assertTrue(shows(page, "Dr Sun"));
        GridView slots = (GridView) page.findViewById(R.id.gridview_time);
        slots.performItemClick(null, 0, 0);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("W1", order.getStringExtra("reservWareId"));
    }
}
