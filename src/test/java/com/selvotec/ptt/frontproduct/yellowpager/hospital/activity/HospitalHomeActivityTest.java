package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 16: a hospital's home page shows the hospital's base information. */
public class HospitalHomeActivityTest extends AppTest {

    @Test
    public void hospitalHomeShowsTheHospital() throws Exception {
        answer("hospital_getHospitalBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalId\":\"88\",\"hospitalName\":\"City Hospital\",\"grade\":\"3A\",\"address\":\"1 Main St\",\"isActivated\":\"1\",\"isShowIntro\":\"0\",\"isHasBooking\":\"0\","
                + "\"recommendDiseaseList\":[{\"diseaseId\":\"701\",\"diseaseName\":\"Scoliosis\",\"diseaseKey\":\"scoliosis\"},"
                + "{\"diseaseId\":\"702\",\"diseaseName\":\"Hip dysplasia\",\"diseaseKey\":\"hip\"}],"
                + "\"facultList\":[{\"parentFacultyName\":\"Orthopedics\",\"doctorCnt\":\"64\",\"subFacultyList\":[{\"name\":\"Spine surgery\",\"hospitalFactoryId\":\"8810\"},{\"name\":\"Joint surgery\",\"hospitalFactoryId\":\"8811\"}]},"
                + "{\"parentFacultyName\":\"Internal medicine\",\"doctorCnt\":\"40\",\"subFacultyList\":[{\"name\":\"Cardiology\",\"hospitalFactoryId\":\"8820\"},{\"name\":\"Neurology\",\"hospitalFactoryId\":\"8821\"}]}]}}");

        Activity home = open(HomeActivity.class, null);
        HospitalHomeActivity.startActivity(home, "88", "City Hospital");
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = open(HospitalHomeActivity.class, next);
        settle();

        assertEquals("88", lastCall("hospital_getHospitalBaseInfo").params.get("hospitalId"));
        assertEquals("City Hospital", ((TextView) page.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) page.findViewById(R.id.tv_hospital_address)).getText().toString());
        assertTrue(shows(page, "Scoliosis"));
        assertTrue(shows(page, "Hip dysplasia"));
        assertTrue(shows(page, "Internal medicine"));

        // the basic info opens the hospital's details; a department cell opens that department
        page.findViewById(R.id.rl_basic_info).performClick();
        assertEquals(HospitalDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ListView departments = (ListView) page.findViewById(R.id.section_list);
        GridView cells = (GridView) departments.getAdapter().getView(0, null, departments).findViewById(R.id.section_grid_view);
        cells.getAdapter().getView(1, null, cells).performClick();
        Intent department = shadowOf(page).getNextStartedActivity();
        assertEquals(SectionDetailNewNewActivity.class.getName(), department.getComponent().getClassName());
        assertEquals("8811", department.getStringExtra("hospitalFacultyId"));
    }

    @Test
    public void aRefusedHospitalShowsTheServersMessageOnTheErrorPage() throws Exception {
        answer("hospital_getHospitalBaseInfo", "{\"errorCode\":1,\"msg\":\"hospital not found\",\"content\":{}}");

        Activity home = open(HomeActivity.class, null);
        HospitalHomeActivity.startActivity(home, "89", "Gone Hospital");
        Activity page = open(HospitalHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("hospital not found", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ViewAnimator) page.findViewById(R.id.va_view_animator)).getDisplayedChild());
    }

    @Test
    public void aHospitalNotYetActivatedShowsTheEmptyPage() throws Exception {
        answer("hospital_getHospitalBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalId\":\"90\",\"hospitalName\":\"New Hospital\",\"isActivated\":\"0\"}}");

        Activity home = open(HomeActivity.class, null);
        HospitalHomeActivity.startActivity(home, "90", "New Hospital");
        Activity page = open(HospitalHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals(2, ((ViewAnimator) page.findViewById(R.id.va_view_animator)).getDisplayedChild());
    }
}
