package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 16: a hospital's home page shows the hospital's base information. */
public class HospitalHomeActivityTest extends AppTest {

    @Test
    public void hospitalHomeShowsTheHospital() throws Exception {
        answer("hospital_getHospitalBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalId\":\"88\",\"hospitalName\":\"City Hospital\",\"grade\":\"3A\",\"address\":\"1 Main St\",\"isActivated\":\"1\",\"isShowIntro\":\"0\"}}");

        Activity home = open(HomeActivity.class, null);
        HospitalHomeActivity.startActivity(home, "88", "City Hospital");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = open(HospitalHomeActivity.class, next);
        settle();

        assertEquals("88", lastCall("hospital_getHospitalBaseInfo").params.get("hospitalId"));
        assertEquals("City Hospital", ((TextView) page.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) page.findViewById(R.id.tv_hospital_address)).getText().toString());
    }
}
