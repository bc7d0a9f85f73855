package com.selvotec.shoushudan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 27: the surgery-appointment routes open the form and the order, and ask a logged-out user to log in. */
public class SurgeryAppointmentRoutesTest extends AppTest {

    private static Intent go(String route) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, route, -1);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void logIn() {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
    }

    @Test
    public void newSurgeryOpensTheFormForTheDoctorsSpaceAndDetailLoadsTheOrder() throws Exception {
        logIn();
        Intent form = go("hdf://patientSurgery/newSurgery?spaceId=502");
        Robolectric.buildActivity(SurgeryAppointmentFillTableActivity.class, form).setup();
        settle();
        assertEquals("502", lastCall("patientsurgery_surgerySubmitList").params.get("spaceId"));

        answer("patientsurgery_surgeryDetail", "{errorCode:0,msg:'',content:{surgeryId:'77',status:'NeedPay',price:'3000',"
                + "spaceInfo:{name:'Dr Peng Hui',hospital:'Harbour General',faculty:'Spine surgery'},"
                + "surgerySites:[{hospitalName:'Harbour General',estimatedPrice:'40000'},{hospitalName:'East Bay Hospital',estimatedPrice:'45000'}]}}");
        Intent detail = go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77");
        SurgeryAppointmentOrderDetailActivity order = open(SurgeryAppointmentOrderDetailActivity.class, detail);
        settle();
        assertEquals("77", lastCall("patientsurgery_surgeryDetail").params.get("surgeryId"));
        assertTrue(shows(order, "Dr Peng Hui  Harbour General  Spine surgery"));
        assertTrue(shows(order, "East Bay Hospital"));
        assertTrue(shows(order, "45000"));

        // The unpaid order is paid at the cashier with the pay info of the surgery.
        answer("patientsurgery_showPayInfo", "{errorCode:0,msg:'',content:{orderId:'SO77',orderName:'Surgery arrangement',"
                + "spaceName:'Dr Peng Hui',price:'3000',className:''}}");
        order.findViewById(R.id.tv_pay).performClick();
        settle();
        assertEquals("77", lastCall("patientsurgery_showPayInfo").params.get("surgeryId"));
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO77", pay.getStringExtra("OrderNumber"));
        assertEquals(3000.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/newSurgery?spaceId=502").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), go("hdf://patientSurgery/surgeryDetailWithParam?surgeryId=77").getComponent().getClassName());
    }

    @Test
    public void theSurgeonListRouteAsksForTheSurgeons() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://patientSurgery/pSADoctorListVC", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(OprationDoctorListActivity.class.getName(), next.getComponent().getClassName());
        answer("patientsurgery_surgeryDoctorList", "{errorCode:0,msg:'',content:{doctorInfos:["
                + "{doctorId:'d1',spaceId:'s501',doctorName:'Dr Peng Hui',grade:'Chief',hospitalName:'Harbour General',hospitalFacultyName:'Spine'},"
                + "{doctorId:'d2',spaceId:'s502',doctorName:'Dr Lam',grade:'Associate',hospitalName:'East Bay Hospital',hospitalFacultyName:'Hand'}]}}");
        OprationDoctorListActivity list = open(OprationDoctorListActivity.class, next);
        settle();

        assertNotNull(lastCall("patientsurgery_surgeryDoctorList"));
        assertTrue(shows(list, "Dr Peng Hui"));
        assertTrue(shows(list, "East Bay Hospital Hand"));

        // A surgeon opens his page, whose appointment button opens the form for his space.
        RecyclerView rows = find(list.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent doctor = shadowOf(list).getNextStartedActivity();
        assertEquals(OprationDoctorActivity.class.getName(), doctor.getComponent().getClassName());
        answer("patientsurgery_surgeryDoctorDetail", "{errorCode:0,msg:'',content:{doctorId:'d2',spaceId:'s502',doctorName:'Dr Lam'}}");
        OprationDoctorActivity page = open(OprationDoctorActivity.class, doctor);
        settle();
        assertEquals("d2", lastCall("patientsurgery_surgeryDoctorDetail").params.get("doctorId"));
        assertTrue(shows(page, "Dr Lam"));
        page.findViewById(R.id.tv_next).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(SurgeryAppointmentFillTableActivity.class.getName(), form.getComponent().getClassName());
    }
}
