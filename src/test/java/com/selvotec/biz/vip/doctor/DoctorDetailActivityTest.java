package com.selvotec.biz.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.R;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.biz.vip.order.CommitOrderActivity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;
import com.selvotec.prehospital.drinformation.DoctorVisitDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/**
 * A doctor's VIP expert appointment page (opened from the doctor home's service list) shows the expert's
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
        DoctorDetailActivity page = open(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("5", lastCall("vipdiagnosis_showSpaceVipProductInfo").params.get("spaceId"));
        assertTrue(shows(page, "Dr Zhao"));
        assertTrue(shows(page, "Union Hospital Cardiology"));
        tap(page.findViewById(R.id.btn_order_now));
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
        tap(day.findViewById(R.id.doctor_booking_btn));
        settle();
        assertEquals(day.getString(R.string.please_choise_booking_time), ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("vipdiagnosis_canOrderNow"));
        slots.performItemClick(null, 1, 1);
        assertTrue(shows(day, "Room 12"));
        tap(day.findViewById(R.id.doctor_booking_btn));
        settle();

        assertEquals("w902", lastCall("vipdiagnosis_canOrderNow").params.get("vipWareId"));
        Intent form = shadowOf(day).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("w902", form.getStringExtra("vipWareId"));
        assertEquals("Dr Zhao", form.getStringExtra("doctorName"));
        assertEquals("2027\u5e7406-02 10:30", PatientOrderInfoDto.getInstance().getOrderTime());
    }

    /** An expert page that the server fails to give shows the server's message instead of loading on. */
    @Test
    public void anExpertPageTheServerFailsShowsItsMessage() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":1,\"msg\":\"Service busy, try later\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startActivityForClick(host, "5", "doctorHome");
        DoctorDetailActivity page = open(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Service busy, try later"));
    }

    /** An expert page whose answer holds no doctor says that the doctor could not be loaded. */
    @Test
    public void anExpertPageWhoseAnswerHoldsNoDoctorSaysSo() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startActivityForClick(host, "5", "doctorHome");
        open(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("\u533b\u751f\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    /** A failed comments request still shows the expert's page, without its comments. */
    @Test
    public void aFailedCommentsRequestStillShowsTheExpertPage() throws Exception {
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"docInfo\":{\"doctorId\":\"77\",\"spaceId\":\"5\",\"name\":\"Dr Zhao\",\"hospital\":\"Union Hospital\",\"department\":\"Cardiology\"}}}");
        answer("vipdiagnosis_showDocExInfo", "{\"errorCode\":1,\"msg\":\"Service busy, try later\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startActivityForClick(host, "5", "doctorHome");
        DoctorDetailActivity page = open(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Union Hospital Cardiology"));
    }

    /** The doctor's visit detail (出诊详情) shows the schedule; its VIP banner opens the expert page, a row books, the bar lists the services. */
    @Test
    public void visitDetailShowsTheScheduleAndItsBannerOpensTheExpertPage() throws Exception {
        answer("doctor_getScheduleDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Zhao',stopSchedule:'No visits on 12-24',visitSchedule:'Mon, Wed',"
                + "adminComment:'',hospitalAddress:'1 Union Rd',scheduleComment:'Bring your ID card',cityOfHospital:'\u5317\u4eac',scheduleList:["
                + "{scheduleTime:'Mon morning',scheduleType:'Expert',schedulePrice:'50',scheduleAddress:'Union Hospital',appointmentType:'1',appointmentName:'Book now',locationId:'L1'},"
                + "{scheduleTime:'Wed afternoon',scheduleAddress:'East Campus',appointmentType:'0'}],"
                + "businessInfo:{spaceId:'5',doctorId:'77',doctorName:'Dr Zhao',businessInfo:[{busiInfo:'Hangzhou clinic ',locationId:'L9'}]},"
                + "serviceList:{isMember:'1',isBookingOpened:'0',isReservation:'0',isOpenRegistration:'0'}}}");
        BDLocation here = new BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        LocationClient.setLocation(here);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorVisitDetailActivity.StartActivity(host, "77");
        Activity page;
        try {
            page = open(DoctorVisitDetailActivity.class, shadowOf(host).getNextStartedActivity());
            settle();
        } finally {
            LocationClient.setLocation(null);
        }
        assertEquals("77", lastCall("doctor_getScheduleDetailByDoctorId").params.get("doctorId"));
        assertTrue(shows(page, "No visits on 12-24"));
        assertTrue(shows(page, "1 Union Rd"));
        assertTrue(shows(page, "Bring your ID card"));
        ListView rows = listShowing(page.getWindow().getDecorView(), "East Campus");
        assertTrue(tapText(rows.getAdapter().getView(0, null, rows), "Book now"));
        assertEquals("L1", shadowOf(page).getNextStartedActivity().getStringExtra("locationId"));

        assertTrue(shows(page, "Hangzhou clinic"));
        tap(page.findViewById(R.id.pre_ll_business_info));
        settle();
        assertEquals("0", lastCall("droidplugin_getLatestPluginVersionList").params.get("mainVerCode"));
        // with the server's plug-in switch off, the banner opens the in-host expert page
        PluginSharedPreference.getInstance().setCloudSwitch(false);
        try {
            tap(page.findViewById(R.id.pre_ll_business_info));
        } finally {
            PluginSharedPreference.getInstance().setCloudSwitch(true);
        }
        Intent expert = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("5", expert.getStringExtra("spaceId"));
        assertEquals("L9", expert.getStringExtra("locationId"));
        tap(page.findViewById(R.id.btn_to_appointment_specialist));
        Intent services = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), services.getComponent().getClassName());
        assertEquals("1", services.getStringExtra("openVip"));
    }

    /** A follow that the server refuses is asked for again on the next tap, not taken back. */
    @Test
    public void aFollowRefusedByTheServerIsAskedForAgain() throws Exception {
        signIn();
        answer("vipdiagnosis_showSpaceVipProductInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"docInfo\":{\"doctorId\":\"77\",\"spaceId\":\"5\",\"name\":\"Dr Zhao\",\"hospital\":\"Union Hospital\",\"department\":\"Cardiology\",\"orderCnt\":\"3\"}}}");
        answer("vipdiagnosis_showDocExInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"showRule\":\"0\"}}");
        answer("doctor_attentDoctor", "{\"errorCode\":1,\"msg\":\"try again later\",\"content\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorDetailActivity.startActivityForClick(host, "5", "doctorHome");
        DoctorDetailActivity page = open(DoctorDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Dr Zhao"));

        tap(page.findViewById(R.id.iv_detail_attention));
        settle();
        tap(page.findViewById(R.id.iv_detail_attention));
        settle();
        assertEquals(2, backend.requests().stream().filter(call -> call.name.equals("doctor_attentDoctor")).count());
        assertNull(lastCall("doctor_cancelAttentDoctor"));
    }
}
