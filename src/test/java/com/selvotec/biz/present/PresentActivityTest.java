package com.selvotec.biz.present;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.biz.present.entity.PresentParam;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 60: sending a doctor a warm heart shows the doctor's presents and orders the chosen one. */
public class PresentActivityTest extends AppTest {

    @Test
    public void chosenPresentIsOrderedForTheDoctor() throws Exception {
        signIn();
        answer("present_showwarmheart", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctor\":{\"name\":\"王医生\"},\"warmHeartList\":["
                + "{\"presentId\":\"1\",\"name\":\"一颗心\",\"price\":\"1\"},{\"presentId\":\"2\",\"name\":\"两颗心\",\"price\":\"5\"},"
                + "{\"presentId\":\"3\",\"name\":\"三颗心\",\"price\":\"10\"}],"
                + "\"presentOrderList\":{\"orderList\":[],\"pageInfo\":{\"total\":\"12\"}}}}");
        PresentParam param = new PresentParam();
        param.doctorId = "d7";
        param.spaceId = "s7";
        param.patientId = "p21";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentActivity.class)
                .putExtra(PresentActivity.KEY_PRESENT_PARAM, param).putExtra(PresentActivity.KEY_FROM, "flow");
        PresentActivity present = open(PresentActivity.class, intent);
        settle();
        assertEquals("s7", lastCall("present_showwarmheart").params.get("spaceId"));
        PresentFragment presents = (PresentFragment) present.getSupportFragmentManager().findFragmentById(R.id.f_present);
        assertEquals("王医生", presents.tvDoctorName.getText().toString());
        presents.tvDoctorName.getRootView().findViewById(R.id.btn_send).performClick();
        settle();
        assertEquals("3", lastCall("present_getPresentPurchaseOrderCashierParams").params.get("presentId"));
        assertEquals("p21", lastCall("present_getPresentPurchaseOrderCashierParams").params.get("patientId"));
    }
}
