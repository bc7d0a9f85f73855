package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorActivity;

import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

import org.junit.Test;

import launcher.AppTest;

/** A hospital department's page shows its hospital and its doctor-list tabs. */
public class SectionDetailNewNewActivityTest extends AppTest {

    @Test
    public void departmentPageShowsItsHospitalAndDoctorTabs() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalName\":\"City Hospital\",\"isShowIntro\":1,\"isHasBusinessDoctor\":\"1\",\"content\":{}}");

        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":1},\"content\":["
                + "{\"doctorId\":\"61\",\"name\":\"Dr Rhea Kost\",\"fullGrade\":\"Chief\",\"hospitalFacultyFullName\":\"City Hospital Joint surgery\","
                + "\"status4RankShow\":\"1\",\"voteCnt\":\"57\",\"voteCntIn2Years\":\"12\",\"recommendStatus\":\"0\",\"recommendIndex\":\"4.8\",\"effect\":\"98%\",\"isServiceStar\":1},"
                + "{\"doctorId\":\"62\",\"name\":\"Dr Ivo Brandt\",\"fullGrade\":\"Attending\",\"hospitalFacultyFullName\":\"City Hospital Joint surgery\","
                + "\"status4RankShow\":\"0\",\"voteCnt\":\"3\",\"voteCntIn2Years\":\"1\",\"recommendStatus\":\"1\"}]}");
        answer("hospital_getDiseaseListByHospitalFacultyId", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"diseaseId\":\"701\",\"diseaseName\":\"Angina\",\"recommendDoctorCount\":\"4\"},"
                + "{\"diseaseId\":\"702\",\"diseaseName\":\"Arrhythmia\",\"recommendDoctorCount\":\"2\"}]}");

        Activity home = open(HomeActivity.class, null);
        SectionDetailNewNewActivity.startSectionDetailActivity(home, "Cardiology", "501");
        Activity page = open(SectionDetailNewNewActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("501", lastCall("hospital_getHospitalFacultyBaseInfo").params.get("hospitalFacultyId"));
        assertEquals("(City Hospital)", ((TextView) page.findViewById(R.id.tv_hospital_name)).getText().toString());
        assertEquals(3, ((ViewPager) page.findViewById(R.id.viewpager_section)).getAdapter().getCount());
        assertEquals("501", lastCall("hospital_getDoctorListByHospitalFacultyV2").params.get("hospitalFacultyId"));
        assertTrue(shows(page, "Dr Rhea Kost"));
        assertTrue(shows(page, "Dr Ivo Brandt"));

        // a doctor's row opens that doctor's home page
        shadowOf(page).clearNextStartedActivities();
        ListView doctors = find(page.findViewById(R.id.viewpager_section), RefreshListView.class);
        doctors.performItemClick(null, doctors.getHeaderViewsCount() + 1, 0);
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("62", doctor.getStringExtra("doctorId"));

        // the recommended tab's first disease opens that disease's doctors
        assertTrue(tapText(page.findViewById(R.id.tab_strip), "推荐医生"));
        settle();
        assertEquals("501", lastCall("hospital_getDiseaseListByHospitalFacultyId").params.get("hospitalFacultyId"));
        ListView diseases = listShowing(page.findViewById(R.id.viewpager_section), "Angina");
        diseases.performItemClick(null, diseases.getHeaderViewsCount(), 0);
        Intent disease = shadowOf(page).getNextStartedActivity();
        assertEquals(HospitalFacultyDiseaseDoctorActivity.class.getName(), disease.getComponent().getClassName());
        assertEquals("701", disease.getStringExtra("diseaseKey"));
        assertEquals("Angina", disease.getStringExtra("diseaseName"));
    }

    @Test
    public void dragOnTheDoctorListScrollsTheHeaderAwayUnderTheTabs() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalName\":\"City Hospital\",\"isShowIntro\":1,\"isHasBusinessDoctor\":\"1\",\"content\":{}}");
        StringBuilder nine = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            nine.append(i > 1 ? "," : "").append("{\"doctorId\":\"6" + i + "\",\"name\":\"Dr No" + i + "\",\"fullGrade\":\"Chief\",\"status4RankShow\":\"0\",\"voteCnt\":\"9\",\"voteCntIn2Years\":\"2\",\"recommendStatus\":\"0\"}");
        }
        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":1},\"content\":[" + nine + "]}");
        Activity home = open(HomeActivity.class, null);
        SectionDetailNewNewActivity.startSectionDetailActivity(home, "Cardiology", "501");
        Activity page = open(SectionDetailNewNewActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        // drags up on the list until the ninth doctor's row is whole on the screen
        ListView doctors = find(page.findViewById(R.id.viewpager_section), RefreshListView.class);
        int ninth = doctors.getHeaderViewsCount() + 8;
        for (int i = 0; i < 12 && !(doctors.getLastVisiblePosition() == ninth
                && doctors.getChildAt(ninth - doctors.getFirstVisiblePosition()).getBottom() <= doctors.getHeight()); i++) {
            drag(doctors, true);
        }
        View row = doctors.getChildAt(ninth - doctors.getFirstVisiblePosition());
        assertTrue("the list never reached its ninth doctor", row != null);
        int[] rowAt = new int[2], tabsAt = new int[2], top = new int[2], listAt = new int[2];
        row.getLocationInWindow(rowAt);
        doctors.getLocationInWindow(listAt);
        page.findViewById(R.id.tab_strip).getLocationInWindow(tabsAt);
        page.findViewById(R.id.scrollable_layout).getLocationInWindow(top);
        assertTrue(shows(row, "Dr No9") && rowAt[1] + row.getHeight() <= page.getWindow().getDecorView().getHeight());
        // the header has gone and the tabs stay at the top, above the list
        assertEquals(top[1], tabsAt[1]);
        assertTrue(hasRoom(page.findViewById(R.id.tab_strip)) && tabsAt[1] + page.findViewById(R.id.tab_strip).getHeight() <= listAt[1]);
    }

    /** Dragged down the doctor list, each doctor shows its reply time, also in the row of the first, which had none. */
    @Test
    public void everyDoctorDraggedToShowsItsReplyTimeThoughTheFirstHadNone() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalName\":\"City Hospital\",\"isShowIntro\":1,\"isHasBusinessDoctor\":\"1\",\"content\":{}}");
        StringBuilder nine = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            nine.append(i > 1 ? "," : "").append("{\"doctorId\":\"6" + i + "\",\"name\":\"Dr No" + i + "\",\"status4RankShow\":\"0\",\"voteCnt\":\"9\",\"voteCntIn2Years\":\"2\",\"recommendStatus\":\"0\""
                    + (i > 1 ? ",\"replyTips\":\"Replies within " + i + " h\",\"replyValue\":\"9" + i + "%\"}" : "}"));
        }
        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":1},\"content\":[" + nine + "]}");
        Activity home = open(HomeActivity.class, null);
        SectionDetailNewNewActivity.startSectionDetailActivity(home, "Cardiology", "501");
        Activity page = open(SectionDetailNewNewActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        ListView doctors = find(page.findViewById(R.id.viewpager_section), RefreshListView.class);
        for (int i = 0; i < 12 && doctors.getFirstVisiblePosition() <= doctors.getHeaderViewsCount() + 1; i++) {
            drag(doctors, true);
        }
        assertTrue(doctors.getFirstVisiblePosition() > doctors.getHeaderViewsCount() + 1);
        for (int i = 0; i < doctors.getChildCount(); i++) {
            assertTrue(!shows(doctors.getChildAt(i), "Dr No") || shows(doctors.getChildAt(i), "Replies within"));
        }
    }

    /** The consultation experts' tab: a bookable doctor with no business places opens the doctor's page when tapped. */
    @Test
    public void aBookableConsultationExpertWithoutPlacesOpensTheDoctorsPage() throws Exception {
        answer("hospital_getHospitalFacultyBaseInfo", "{\"errorCode\":0,\"msg\":\"\",\"hospitalName\":\"City Hospital\",\"isShowIntro\":1,\"isHasBusinessDoctor\":\"1\",\"content\":{}}");
        answer("hospital_getDoctorListByHospitalFacultyV2", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":1,\"pageCount\":1},\"content\":[]}");
        answer("consultationext_getBusinessDoctorListByHospital", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"doctorId\":\"81\",\"spaceId\":\"s81\",\"name\":\"Dr Ada Lind\",\"hospital\":\"North Hospital\",\"canOrder\":\"0\"},"
                + "{\"doctorId\":\"82\",\"spaceId\":\"s82\",\"name\":\"Dr Bo Hale\",\"hospital\":\"South Hospital\",\"canOrder\":\"1\",\"businessInfo\":[]}]}");
        Activity home = open(HomeActivity.class, null);
        SectionDetailNewNewActivity.startSectionDetailActivity(home, "Cardiology", "501");
        Activity page = open(SectionDetailNewNewActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertTrue(tapText(page.findViewById(R.id.tab_strip), "外院会诊专家"));
        settle();
        assertEquals("501", lastCall("consultationext_getBusinessDoctorListByHospital").params.get("hospitalFacultyId"));
        shadowOf(page).clearNextStartedActivities();
        ListView experts = listShowing(page.findViewById(R.id.viewpager_section), "Dr Bo Hale");
        tap(laidOutRowShowing(experts, "Dr Bo Hale"));
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("s82", doctor.getStringExtra("spaceId"));
    }
}
