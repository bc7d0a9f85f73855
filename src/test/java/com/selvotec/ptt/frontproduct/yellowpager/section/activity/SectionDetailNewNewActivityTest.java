package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 17: a hospital department's page shows its hospital and its doctor-list tabs. */
public class SectionDetailNewNewActivityTest extends AppTest {

    @Test
    public void departmentPageShowsItsHospitalAndDoctorTabs() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalName\":\"City Hospital\",\"isShowIntro\":1,\"isHasBusinessDoctor\":\"1\",\"content\":{}}");

        Activity home = open(HomeActivity.class, null);
        SectionDetailNewNewActivity.startSectionDetailActivity(home, "Cardiology", "501");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = open(SectionDetailNewNewActivity.class, next);
        settle();

        assertEquals("501", lastCall("hospital_getHospitalFacultyBaseInfo").params.get("hospitalFacultyId"));
        assertEquals("(City Hospital)", ((TextView) page.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager_section)).getAdapter().getCount());
        assertNotNull(lastCall("hospital_getDoctorListByHospitalFacultyV2"));
    }
}
