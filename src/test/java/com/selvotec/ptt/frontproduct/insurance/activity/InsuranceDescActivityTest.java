package com.selvotec.ptt.frontproduct.insurance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.api.Constans;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.libs.http.HostManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The insurance page shows the chosen insurance; a refused order is told, a created one opens its payment; backing out of the payment cancels the order. */
public class InsuranceDescActivityTest extends AppTest {

    private InsuranceDescActivity open() {
        Constans.BASE_URL = HostManager.patientApi();
        FragmentActivity from = open(FragmentActivity.class, null);
        GetPresentListResponseEntity.InsuranceInfo info = new Gson().fromJson(
                "{\"insuranceId\":\"3\",\"name\":\"意外伤害险\",\"coverageDesc\":\"up to 1000\"}",
                GetPresentListResponseEntity.InsuranceInfo.class);
        InsuranceDescActivity.startActivity(from, info, "Dr Wang", "11", "22");
        return open(InsuranceDescActivity.class, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void sendingTheInsuranceIsToldItsRefusalOrOpensThePayment() throws Exception {
        answer("insurance_createinsuranceorder", "{\"errorCode\":1,\"msg\":\"insurance sold out\",\"content\":{}}");
        InsuranceDescActivity activity = open();
        assertTrue(shows(activity, "意外伤害险"));
        assertTrue(shows(activity, "up to 1000"));
        assertTrue(shows(activity, "Dr W..."));
        tap(activity.findViewById(R.id.send_insurance));
        settle();
        assertEquals("insurance sold out", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.send_insurance).isClickable());

        answer("insurance_createinsuranceorder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"insuranceOrderId\":\"IO-9\","
                + "\"insuranceAmount\":\"12.5\",\"orderName\":\"Accident cover\",\"orderType\":\"insurance\","
                + "\"maxPayTime\":\"900\",\"className\":\"InsurancePay\",\"payTip\":\"\"}}");
        tap(activity.findViewById(R.id.send_insurance));
        settle();
        assertEquals("3", lastCall("insurance_createinsuranceorder").params.get("productId"));
        assertEquals("11", lastCall("insurance_createinsuranceorder").params.get("spaceId"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("IO-9", pay.getStringExtra("OrderNumber"));
        assertEquals(12.5, pay.getDoubleExtra("TotalPayment", 0), 0);
    }

    @Test
    public void cancelledPaymentCancelsThePendingOrder() throws Exception {
        InsuranceDescActivity activity = open();
        activity.setOrderId("77");
        activity.onActivityResult(110, -1, null);
        settle();
        assertEquals("77", lastCall("insurance_cancelinsuranceorder").params.get("insuranceOrderId"));
        assertEquals("22", lastCall("insurance_cancelinsuranceorder").params.get("patientId"));
    }
}
