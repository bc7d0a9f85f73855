package com.selvotec.ptt.frontproduct.insurance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.selvotec.android.base.api.Constans;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.libs.http.HostManager;

import org.junit.Test;

import launcher.AppTest;

/** Job 76: the insurance page shows the chosen insurance; backing out of its payment cancels the order. */
public class InsuranceDescActivityTest extends AppTest {

    private InsuranceDescActivity open() {
        Constans.BASE_URL = HostManager.patientApi();
        FragmentActivity from = open(FragmentActivity.class, null);
        GetPresentListResponseEntity.InsuranceInfo info = new Gson().fromJson(
                "{\"insuranceId\":\"3\",\"name\":\"Accident cover\",\"coverageDesc\":\"up to 1000\"}",
                GetPresentListResponseEntity.InsuranceInfo.class);
        InsuranceDescActivity.startActivity(from, info, "Dr Wang", "11", "22");
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(InsuranceDescActivity.class, next);
    }

    @Test
    public void showsTheChosenInsurance() throws Exception {
        InsuranceDescActivity activity = open();
        assertTrue(shows(activity, "Accident cover"));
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
