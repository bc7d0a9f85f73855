package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.api.Constans;
import com.selvotec.libs.http.HostManager;
import com.selvotec.reservation.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/**
 * Job 25: after a VIP appointment is paid, the host's order screens open the plug-in's pay-success page, whose
 * "view the appointment" goes on to the plug-in's order detail, which loads that order.
 */
public class PaySuccessActivityTest extends AppTest {

    @Test
    public void viewingTheAppointmentOpensTheOrderDetail() throws Exception {
        Constans.BASE_URL = HostManager.patientApi();
        signIn();
        answer("vipdiagnosis_orderPaySuccess", "{errorCode:0,msg:'',content:{paySuccessTipInfo:'Dr Zhao sees you on Monday'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessActivity.startActivity(host, "V9");
        PaySuccessActivity paid = open(PaySuccessActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(paid, "Dr Zhao sees you on Monday"));

        paid.findViewById(R.id.btn_view_appointment_detail).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        open(OrderDetailActivity.class, detail);
        settle();
        assertEquals("V9", lastCall("vipdiagnosis_doctorPatientInfo").params.get("orderId"));
    }
}
