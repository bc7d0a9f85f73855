package com.selvotec.ptt.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** A department's page, started as its callers start it, lists the department's doctors; a doctor's row opens that doctor's page. */
public class SectionDetailActivityTest extends AppTest {

    @Test
    public void departmentPageListsItsDoctors() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalFacultyid\":\"502\","
                + "\"hospitalName\":\"East Hospital\",\"name\":\"Neurology\",\"isShowIntro\":1,\"content\":{}}");
        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":1},\"content\":["
                + "{\"doctorId\":\"71\",\"name\":\"Dr Lena Ward\",\"fullGrade\":\"Chief\",\"hospitalFacultyFullName\":\"East Hospital Neurology\",\"status4RankShow\":\"0\",\"voteCnt\":\"3\",\"voteCntIn2Years\":\"1\",\"recommendStatus\":\"0\"},"
                + "{\"doctorId\":\"72\",\"name\":\"Dr Omar Pike\",\"fullGrade\":\"Attending\",\"hospitalFacultyFullName\":\"East Hospital Neurology\",\"status4RankShow\":\"0\",\"voteCnt\":\"3\",\"voteCntIn2Years\":\"1\",\"recommendStatus\":\"0\"}]}");

        // as the favourites' department list, the hospital's division list and the department picker start it
        Activity home = open(HomeActivity.class, null);
        SectionDetailActivity.startSectionDetailActivity(home, "Neurology", "502");
        Activity page = open(SectionDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("502", lastCall("hospital_getHospitalFacultyBaseInfo").params.get("hospitalFacultyId"));
        assertEquals("502", lastCall("hospital_getDoctorListByHospitalFacultyV2").params.get("hospitalFacultyId"));
        assertTrue(shows(page, "Dr Omar Pike"));

        // a doctor's row opens that doctor's page
        ListView doctors = listShowing(page.findViewById(R.id.viewpager_section_detail), "Dr Omar Pike");
        doctors.performItemClick(null, doctors.getHeaderViewsCount() + 1, 0);
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("72", doctor.getStringExtra("doctorId"));
    }

    /** A department's second page of doctors that fails is asked for again when the user scrolls to the bottom once more. */
    @Test
    public void aFailedSecondPageIsAskedForAgain() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalFacultyid\":\"502\",\"hospitalName\":\"East Hospital\",\"name\":\"Neurology\",\"content\":{}}");
        StringBuilder doctors = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            doctors.append(i > 1 ? "," : "").append("{\"doctorId\":\"7" + i + "\",\"name\":\"Dr No" + i + "\",\"fullGrade\":\"Chief\","
                    + "\"hospitalFacultyFullName\":\"East Hospital Neurology\",\"status4RankShow\":\"0\",\"voteCnt\":\"3\",\"voteCntIn2Years\":\"1\",\"recommendStatus\":\"0\"}");
        }
        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":3},\"content\":[" + doctors + "]}");
        Activity home = open(HomeActivity.class, null);
        SectionDetailActivity.startSectionDetailActivity(home, "Neurology", "502");
        Activity page = open(SectionDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ListView list = listShowing(page.findViewById(R.id.viewpager_section_detail), "Dr No1");

        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":1,\"msg\":\"busy\",\"content\":{}}");
        list.setSelection(list.getCount() - 1); // the user scrolls to the last doctor and drags on upwards
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();
        assertEquals("2", lastCall("hospital_getDoctorListByHospitalFacultyV2").params.get("pageId"));

        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":2,\"pageCount\":3},\"content\":["
                + "{\"doctorId\":\"81\",\"name\":\"Dr Mara Voss\",\"fullGrade\":\"Chief\",\"hospitalFacultyFullName\":\"East Hospital Neurology\",\"status4RankShow\":\"0\",\"voteCnt\":\"3\",\"voteCntIn2Years\":\"1\",\"recommendStatus\":\"0\"}]}");
        drag(list, true);
        settle();
        assertEquals("2", lastCall("hospital_getDoctorListByHospitalFacultyV2").params.get("pageId"));
        assertTrue(shows(page, "Dr Mara Voss"));
    }
}
