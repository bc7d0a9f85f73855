package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalRegisterFragment;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Outpatient registration lists the doctors and partner hospitals that take registrations; a doctor leads on to the schedule. */
public class OnlineRegisterActivityTest extends AppTest {

    @Test
    public void registrationPageListsDoctorsForRegistration() throws Exception {
        answer("doctor_getAllDoctorsForGuahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"doctorId\":\"9101\",\"spaceId\":\"77101\",\"doctorName\":\"Dr Zhou\",\"grade\":\"Chief\",\"hospitalName\":\"City Hospital\",\"hospitalFacultyName\":\"Cardiology\",\"guahaoCnt\":\"20\",\"isSanJiaTag\":\"1\"},"
                + "{\"doctorId\":\"9102\",\"spaceId\":\"77102\",\"doctorName\":\"Dr Mei Sun\",\"grade\":\"Attending\",\"hospitalName\":\"Lake Hospital\",\"hospitalFacultyName\":\"Neurology\",\"guahaoCnt\":\"8\",\"isSanJiaTag\":\"0\"}],\"pageInfo\":{}}");
        answer("registration_getServiceDoctorDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"9101\",\"doctorName\":\"Dr Zhou\",\"grade\":\"Chief\",\"educateGrade\":\"Professor\",\"hospitalName\":\"City Hospital\",\"facultyName\":\"Cardiology\",\"specialize\":\"arrhythmia\",\"button\":\"\u4e0b\u4e00\u6b65\",\"title\":\"Dr Zhou\"}}");

        Activity home = open(HomeActivity.class, null);
        settle();
        shadowOf(home).clearNextStartedActivities();
        Router.go(home, null, "hdf://homePage/famousDoctorHome", -1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineRegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(OnlineRegisterActivity.class, next);
        settle();

        assertNotNull(lastCall("doctor_getAllDoctorsForGuahao"));
        assertEquals("1", lastCall("doctor_getAllDoctorsForGuahao").params.get("pageId"));
        assertTrue(shows(page, "Dr Zhou"));
        assertTrue(shows(page, "Dr Mei Sun"));

        ListView list = ((AbsBaseListFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_distric_detail)).getListView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals("9101", doctor.getStringExtra("doctorId"));
        assertEquals("guahao", doctor.getStringExtra("serviceType"));
        Activity details = open(DoctorPersonalDetailsActivity.class, doctor);
        settle();
        assertEquals("9101", lastCall("registration_getServiceDoctorDetail").params.get("doctorId"));
        assertTrue(shows(details, "City Hospital Cardiology"));

        tap(details.findViewById(R.id.tv_next));
        Intent schedule = shadowOf(details).getNextStartedActivity();
        assertEquals(DoctorOutpatientInfoActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("9101", schedule.getStringExtra("doctorId"));
    }

    @Test
    public void thePartnerHospitalListShowsTheHospitalsOfTheUsersArea() throws Exception {
        answer("datastatistic_getAreaInfoByAreaCode", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"areaId\":\"2\",\"name\":\"Beijing\"}}");
        answer("datastatistic_getRegisterIndex", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"bannerInfo\":{\"registerPatientCount\":\"1200\",\"registerDoctorCount\":\"40\",\"registerHospitalCount\":\"2\",\"areaName\":\"Beijing\"},"
                + "\"hospitalListInfo\":{\"hospitalList\":[{\"hospitalId\":\"6602\",\"hospitalName\":\"Harbour Hospital\",\"registerDoctorCount\":\"31\"},"
                + "{\"hospitalId\":\"6603\",\"hospitalName\":\"Lake Clinic\",\"registerDoctorCount\":\"9\"}],\"pageInfo\":{\"totalPage\":\"1\",\"page\":\"1\"}},"
                + "\"selectItem\":{\"areaList\":[{\"id\":\"a1\",\"name\":\"West Lake\"},{\"id\":\"a2\",\"name\":\"Binjiang\"}]}}}");
        // The home page takes the device's fix in Hangzhou and keeps its area code; the list asks for its province.
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        here.setAdCode("330106");
        LocationClient.setLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home;
        try {
            home = open(HomeActivity.class, null);
            settle();
        } finally {
            LocationClient.setLocation(null);
        }
        GuahaoHospitalActivity.startActivity(home);
        Activity page = open(GuahaoHospitalActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("330000000000", lastCall("datastatistic_getAreaInfoByAreaCode").params.get("areaCode"));
        assertEquals("1", lastCall("datastatistic_getRegisterIndex").params.get("nowPage"));
        assertTrue(shows(page, "Harbour Hospital"));
        assertTrue(shows(page, "Lake Clinic"));

        // 全部地区 ▸ an area narrows the list, and the menu's first row, 全部地区, takes the area away again
        View list = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.f_hospital_list).getView();
        touch(list.findViewById(R.id.layoutLocationFilter));
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing(listShowing(areas, "Binjiang"), "Binjiang"));
        settle();
        assertEquals("a2", lastCall("datastatistic_getRegisterIndex").params.get("secondAreaId"));
        touch(list.findViewById(R.id.layoutLocationFilter));
        touch(laidOutRowShowing(listShowing(areas, "全部地区"), "全部地区"));
        settle();
        assertEquals("", lastCall("datastatistic_getRegisterIndex").params.get("secondAreaId"));

        // a hospital's row opens its registration departments
        ListView rows = ((HospitalRegisterFragment) ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.f_hospital_list)).getListView();
        rows.performItemClick(null, 2, 0);
        Intent departments = shadowOf(page).getNextStartedActivity();
        assertEquals(GuahaoSectionActivity.class.getName(), departments.getComponent().getClassName());
        answer("hospital_getHospitalFacultyListByHospitalId4Guahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"parentFacultyName\":\"Internal medicine\",\"subFacultyList\":["
                + "{\"name\":\"Neurology\",\"facultyId\":\"4401\"},{\"name\":\"Cardiology\",\"facultyId\":\"4402\"}]},"
                + "{\"parentFacultyName\":\"Surgery\",\"subFacultyList\":[{\"name\":\"Orthopaedics\",\"facultyId\":\"4501\"}]}]}");
        Activity sections = open(GuahaoSectionActivity.class, departments);
        settle();
        assertEquals("6603", lastCall("hospital_getHospitalFacultyListByHospitalId4Guahao").params.get("hospitalId"));
        assertTrue(shows(sections, "Cardiology"));
        ((ListView) sections.findViewById(R.id.ptt_maplistview_rght)).performItemClick(null, 1, 0);
        Intent doctors = shadowOf(sections).getNextStartedActivity();
        assertEquals(GuahaoDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("4402", doctors.getStringExtra("KEY_FACULTY_ID"));
    }

    @Test
    public void aDepartmentListsItsRegistrationDoctors() throws Exception {
        answer("doctor_getAllDoctorsForGuahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"doctorId\":\"9101\",\"spaceId\":\"77101\",\"doctorName\":\"Dr Lin Qiao\",\"hospitalName\":\"Harbour Hospital\",\"isSanJiaTag\":\"1\"},"
                + "{\"doctorId\":\"9102\",\"spaceId\":\"77102\",\"doctorName\":\"Dr Mei Sun\",\"hospitalName\":\"Harbour Hospital\",\"isSanJiaTag\":\"1\"}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GuahaoDoctorListActivity.startAcivity(host, "6602", "4402");
        Activity page = open(GuahaoDoctorListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("4402", lastCall("doctor_getAllDoctorsForGuahao").params.get("secondFacultyId"));
        assertTrue(shows(page, "Dr Lin Qiao"));
        assertTrue(shows(page, "Dr Mei Sun"));
    }

    @Test
    public void searchResultsShowTheDoctorsThenTheHospitalsAlone() throws Exception {
        // no filter or sort items: both lists read the empty array as none
        answer("datastatistic_getSearchSelectItem", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        answer("datastatistic_searchDoctorList4KeyName", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfos\":[{\"doctorId\":\"9101\",\"doctorName\":\"Dr Lin Qiao\"},"
                + "{\"doctorId\":\"9102\",\"doctorName\":\"Dr Mei Sun\"}],\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}");
        answer("datastatistic_searchHospitalList4keyName", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospitalList\":[{\"hospitalId\":\"6602\",\"hospitalName\":\"Harbour Hospital\"},"
                + "{\"hospitalId\":\"6603\",\"hospitalName\":\"Lake Clinic\"}],\"pageInfo\":{\"page\":\"1\",\"totalPage\":\"1\"}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GuaHaoSearchActivity.startActivityForResult(host, "", -1);
        Activity search = open(GuaHaoSearchActivity.class, shadowOf(host).getNextStartedActivity());
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("heart");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity page = open(GuaHaoSearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        settle();

        // the page opens on the doctor list alone; its 医院 tab swaps in the hospital list
        assertEquals("heart", lastCall("datastatistic_searchDoctorList4KeyName").params.get("keyName"));
        assertTrue(laidOutRowShowing(listShowing(page.getWindow().getDecorView(), "Dr Lin Qiao"), "Dr Lin Qiao") != null);
        assertTrue(shows(page, "Dr Mei Sun"));
        assertFalse(shows(page, "Harbour Hospital"));

        assertTrue(tapText(page.getWindow().getDecorView(), "\u533b\u9662"));
        settle();
        assertTrue(laidOutRowShowing(listShowing(page.getWindow().getDecorView(), "Harbour Hospital"), "Harbour Hospital") != null);
        assertTrue(shows(page, "Lake Clinic"));
        assertFalse(shows(page, "Dr Lin Qiao"));
    }

    @Test
    public void aHospitalOfTheHospitalMenuNarrowsTheDoctorsToIt() throws Exception {
        answer("doctor_getAllDoctorsForGuahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"doctorId\":\"9101\",\"spaceId\":\"77101\",\"doctorName\":\"Dr Zhou\",\"hospitalName\":\"City Hospital\"}],\"pageInfo\":{}}");
        StringBuilder hospitals = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            hospitals.append(i > 1 ? "," : "").append("{\"id\":\"h" + i + "\",\"name\":\"Hospital " + i + "\",\"grade\":\"\u4e09\u7532\",\"category\":\"\"}");
        }
        answer("hospital_getHospitalList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hospital\":[[" + hospitals + "]],\"category\":[]}}");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        LocationClient.setLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity page;
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            Router.go(home, null, "hdf://homePage/famousDoctorHome", -1);
            page = open(OnlineRegisterActivity.class, shadowOf(home).getNextStartedActivity());
            settle();
        } finally {
            LocationClient.setLocation(null);
        }

        // 医院 drops the hospitals of the user's city; each of the nine can be reached and the one touched filters the doctors.
        touch(page.findViewById(R.id.rl_hospital_types));
        settle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_search_hoapital);
        assertTrue(lastCall("hospital_getHospitalList").params.get("city").startsWith("\u676d\u5dde"));
        menu.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        touch(laidOutRowShowing(menu, "Hospital 9"));
        settle();
        assertEquals("h9", lastCall("doctor_getAllDoctorsForGuahao").params.get("hospitalId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured by their font, as on a device (the menu reopens lower and lays out its list anew)
    public void theLocationMenusAllWidensAChosenCityBackToItsProvince() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(home, null, "hdf://homePage/famousDoctorHome", -1);
        Activity page = open(OnlineRegisterActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        // 地区 ▸ 安徽 ▸ 合肥 narrows the doctors to the city; 安徽 ▸ 全部 then asks for the whole province
        touch(page.findViewById(R.id.rl_location));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_left), "\u5b89\u5fbd"));
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_rght), "\u5408\u80a5"));
        settle();
        assertEquals("\u5408\u80a5", lastCall("doctor_getAllDoctorsForGuahao").params.get("city"));
        touch(page.findViewById(R.id.rl_location));
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_rght), "\u5168\u90e8"));
        settle();
        assertEquals("\u5b89\u5fbd", lastCall("doctor_getAllDoctorsForGuahao").params.get("province"));
        assertEquals("", lastCall("doctor_getAllDoctorsForGuahao").params.get("city"));
    }

    @Test
    public void aHospitalListAnsweredWithNothingShowsTheRetryPage() throws Exception {
        answer("datastatistic_getAreaInfoByAreaCode", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"areaId\":\"2\",\"name\":\"Beijing\"}}");
        answer("datastatistic_getRegisterIndex", "{\"errorCode\":0,\"msg\":\"\"}");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        here.setAdCode("330106");
        LocationClient.setLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home;
        try {
            home = open(HomeActivity.class, null);
            settle();
        } finally {
            LocationClient.setLocation(null);
        }
        GuahaoHospitalActivity.startActivity(home);
        Activity page = open(GuahaoHospitalActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("1", lastCall("datastatistic_getRegisterIndex").params.get("nowPage"));
        View list = ((FragmentActivity) page).getSupportFragmentManager().findFragmentById(R.id.f_hospital_list).getView();
        assertTrue(shows(list, page.getString(R.string.tap_retry)));
    }

    @Test
    public void pullingUpTheDoctorsFoundWithoutPageInfoSaysThereAreNoMore() throws Exception {
        answer("doctor_getAllDoctorsForGuahao", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"doctorId\":\"9101\",\"spaceId\":\"77101\",\"doctorName\":\"Dr Lin Qiao\",\"hospitalName\":\"Harbour Hospital\",\"isSanJiaTag\":\"1\"},"
                + "{\"doctorId\":\"9102\",\"spaceId\":\"77102\",\"doctorName\":\"Dr Mei Sun\",\"hospitalName\":\"Harbour Hospital\",\"isSanJiaTag\":\"0\"}]}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(home, null, "hdf://homePage/famousDoctorHome", -1);
        Activity page = open(OnlineRegisterActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        tap(page.findViewById(R.id.rl_search));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchDoctorForRegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity search = open(SearchDoctorForRegisterActivity.class, next);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("heart");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("heart", lastCall("doctor_getAllDoctorsForGuahao").params.get("content"));
        assertTrue(shows(search, "Dr Mei Sun"));

        ListView list = ((AbsBaseListFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_doctor_list)).getListView();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();

        assertEquals(search.getString(R.string.ptt_no_more_data), ShadowToast.getTextOfLatestToast());
    }
}
