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
import com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.activity.SectionServiceListActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankHospitalActivity;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.DiseaseIntroductionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A hospital's home page shows the hospital's base information, its doctors for a disease and its announcements. */
public class HospitalHomeActivityTest extends AppTest {

    @Test
    public void hospitalHomeShowsTheHospital() throws Exception {
        answer("hospital_getHospitalBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalId\":\"88\",\"hospitalName\":\"City Hospital\",\"grade\":\"3A\",\"address\":\"1 Main St\",\"isActivated\":\"1\",\"isShowIntro\":\"0\",\"isHasBooking\":\"0\","
                + "\"announceInfo\":{\"time\":\"8-11 Dec\"},"
                + "\"recommendDiseaseList\":[{\"diseaseId\":\"701\",\"diseaseName\":\"Scoliosis\",\"diseaseKey\":\"scoliosis\"},"
                + "{\"diseaseId\":\"702\",\"diseaseName\":\"Hip dysplasia\",\"diseaseKey\":\"hip\"}],"
                + "\"facultList\":[{\"parentFacultyName\":\"Orthopedics\",\"doctorCnt\":\"64\",\"subFacultyList\":[{\"name\":\"Spine surgery\",\"hospitalFactoryId\":\"8810\"},{\"name\":\"Joint surgery\",\"hospitalFactoryId\":\"8811\"}]},"
                + "{\"parentFacultyName\":\"Internal medicine\",\"doctorCnt\":\"40\",\"subFacultyList\":[{\"name\":\"Cardiology\",\"hospitalFactoryId\":\"8820\"},{\"name\":\"Neurology\",\"hospitalFactoryId\":\"8821\"}]}]}}");

        Activity home = open(HomeActivity.class, null);
        HospitalHomeActivity.startActivity(home, "88", "City Hospital");
        Activity page = open(HospitalHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("88", lastCall("hospital_getHospitalBaseInfo").params.get("hospitalId"));
        assertEquals("City Hospital", ((TextView) page.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals("1 Main St", ((TextView) page.findViewById(R.id.tv_hospital_address)).getText().toString());
        assertTrue(shows(page, "Scoliosis"));
        assertTrue(shows(page, "Hip dysplasia"));
        assertTrue(shows(page, "Internal medicine"));

        // the basic info opens the hospital's details; a department cell opens that department
        tap(page.findViewById(R.id.rl_basic_info));
        assertEquals(HospitalDetailsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ListView departments = (ListView) page.findViewById(R.id.section_list);
        GridView cells = (GridView) departments.getAdapter().getView(0, null, departments).findViewById(R.id.section_grid_view);
        cells.getAdapter().getView(1, null, cells).performClick();
        Intent department = shadowOf(page).getNextStartedActivity();
        assertEquals(SectionDetailNewNewActivity.class.getName(), department.getComponent().getClassName());
        assertEquals("8811", department.getStringExtra("hospitalFacultyId"));

        // a disease tag lists the hospital's doctors for that disease; a row opens the doctor
        answer("hospital_getDoctorListByHospitalDiseaseV3", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageCount:'1'},content:{doctorList:["
                + "{doctorId:'71',name:'Dr Rhea Kost',fullGrade:'Chief',hospitalFacultyFullName:'City Hospital Spine surgery',status4RankShow:'0',voteCnt:'20',voteCntIn2Years:'5',recommendStatus:'0'},"
                + "{doctorId:'72',name:'Dr Ivo Brandt',fullGrade:'Attending',hospitalFacultyFullName:'City Hospital Joint surgery',status4RankShow:'0',voteCnt:'9',voteCntIn2Years:'2',recommendStatus:'0'}]}}");
        assertTrue(tapText(page.getWindow().getDecorView(), "Scoliosis"));
        Intent tag = shadowOf(page).getNextStartedActivity();
        assertEquals(HospitalDiseaseDoctorListActivity.class.getName(), tag.getComponent().getClassName());
        Activity doctors = open(HospitalDiseaseDoctorListActivity.class, tag);
        settle();
        assertEquals("88", lastCall("hospital_getDoctorListByHospitalDiseaseV3").params.get("hospitalId"));
        assertEquals("scoliosis", lastCall("hospital_getDoctorListByHospitalDiseaseV3").params.get("diseaseKey"));
        assertTrue(shows(doctors, "Dr Rhea Kost"));
        tapRowShowing(listShowing(doctors.getWindow().getDecorView(), "Dr Ivo Brandt"), "Dr Ivo Brandt");
        assertEquals("72", shadowOf(doctors).getNextStartedActivity().getStringExtra("doctorId"));
        // the list's header opens the disease's introduction
        answer("disease_getDiseaseInfoAndRelatedList", "{errorCode:0,msg:'',content:{name:'Adolescent scoliosis',content:'A sideways curve of the spine'}}");
        tap(doctors.findViewById(R.id.rl_diease_detail));
        Intent intro = shadowOf(doctors).getNextStartedActivity();
        assertEquals(DiseaseIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        Activity introduction = open(DiseaseIntroductionActivity.class, intro);
        settle();
        assertEquals("701", lastCall("disease_getDiseaseInfoAndRelatedList").params.get("diseaseId"));
        assertTrue(shows(introduction, "Adolescent scoliosis"));

        // the announcements list what the hospital posted
        answer("hospital_getHospitalAnnounceByHospitalId", "{errorCode:0,msg:'',content:{content:["
                + "[\"Dr Lotte Brask stops clinic\",\"Mon 8 Dec morning\"],[\"Dr Amir Koss moves clinic\",\"Tue 9 Dec to Thu 11 Dec\"]]}}");
        tap(page.findViewById(R.id.rl_announce_info));
        Intent notices = shadowOf(page).getNextStartedActivity();
        assertEquals(TingZhenDetailActivity.class.getName(), notices.getComponent().getClassName());
        Activity noticePage = open(TingZhenDetailActivity.class, notices);
        settle();
        assertEquals("88", lastCall("hospital_getHospitalAnnounceByHospitalId").params.get("hospitalId"));
        assertTrue(shows(noticePage, "Dr Lotte Brask stops clinic"));
        assertTrue(shows(noticePage, "Tue 9 Dec to Thu 11 Dec"));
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

    @Test
    public void theHospitalsAndDepartmentsRankingsListTheirServiceStars() throws Exception {
        answer("hospital_getServiceStarByHospitalId", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageCount:1,recordCount:2,pageSize:15},content:["
                + "{doctorId:'71',doctorName:'Dr Rhea Kost',doctorGrade:'Chief',hospital:'City Hospital',hospitalFaculty:'Spine surgery',experience:'320'},"
                + "{doctorId:'72',doctorName:'Dr Ivo Brandt',doctorGrade:'Attending',hospital:'City Hospital',hospitalFaculty:'Joint surgery',experience:'41'}]}");
        answer("hospital_getServiceStarByHospitalFacultyId", "{errorCode:0,msg:'',pageInfo:{pageId:1,pageCount:1,recordCount:1,pageSize:15},content:["
                + "{doctorId:'73',doctorName:'Dr Lotte Brask',doctorGrade:'Chief',hospital:'City Hospital',hospitalFaculty:'Spine surgery',experience:'95'}]}");
        Activity home = open(HomeActivity.class, null);
        // nothing in the program opens these pages now: each from its own start
        RankHospitalActivity.startActivity(home, "88", "City Hospital");
        Activity rank = open(RankHospitalActivity.class, shadowOf(home).getNextStartedActivity());
        HospitalServiceListActivity.startActivity(home, "88", "City Hospital");
        Activity stars = open(HospitalServiceListActivity.class, shadowOf(home).getNextStartedActivity());
        RankSectionActivity.startActivity(home, "8810", "City Hospital", "Spine surgery");
        Activity sectionRank = open(RankSectionActivity.class, shadowOf(home).getNextStartedActivity());
        SectionServiceListActivity.startActivity(home, "8810", "City Hospital", "Spine surgery");
        Activity sectionStars = open(SectionServiceListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("88", lastCall("hospital_getServiceStarByHospitalId").params.get("hospitalId"));
        assertTrue(shows(rank, "Dr Ivo Brandt"));
        assertTrue(shows(stars, "Dr Ivo Brandt"));
        assertEquals("8810", lastCall("hospital_getServiceStarByHospitalFacultyId").params.get("hospitalFacultyId"));
        assertTrue(shows(sectionRank, "Dr Lotte Brask"));
        assertTrue(shows(sectionStars, "Dr Lotte Brask"));
    }
}
