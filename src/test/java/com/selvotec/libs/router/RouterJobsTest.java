package com.selvotec.libs.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.webview.BridgeWebviewActivity;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;

import java.lang.reflect.Method;

import org.junit.Test;

import launcher.AppTest;

/** Jobs opened by a route link from a home icon, banner or H5 page. */
public class RouterJobsTest extends AppTest {

    private Intent go(String link) throws Exception {
        Activity home = open(HomeActivity.class, null);
        settle();
        shadowOf(home).clearNextStartedActivities();
        Router.go(home, null, link, 257);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Job 15: find a doctor by department; the page lists the departments the server gives. */
    @Test
    public void findDoctorHomeShowsTheDepartments() throws Exception {
        StringBuilder faculties = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            faculties.append(i > 1 ? "," : "").append("{\"name\":\"Faculty").append(i)
                    .append("\",\"doctorCount\":\"").append(i).append("\",\"secondList\":[{\"name\":\"Sub").append(i)
                    .append("\",\"secondFacultyId\":\"").append(i).append("\"}]}");
        }
        answer("hospital_getFacultyList4FindDoctor", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"disease\":\"321\",\"hospital\":\"45\",\"faculty\":[" + faculties + "]}}");

        Intent next = go("hdf://homePage/findDoctorHome");
        assertEquals(FindDoctorActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(FindDoctorActivity.class, next);
        settle();
        ViewGroup departments = (ViewGroup) page.findViewById(R.id.ll_container);
        assertEquals(5, departments.getChildCount());
        assertEquals("Faculty1", ((TextView) departments.getChildAt(0).findViewById(R.id.tv_faculty_name)).getText().toString());

        // a sub-department lists its doctors
        answer("hospital_getDoctorListByFaculty", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorList\":["
                + "{\"doctorId\":\"51\",\"name\":\"Dr Hollis Marr\",\"fullGrade\":\"Chief\",\"hospitalFacultyFullName\":\"Riverside Hand surgery\",\"isSanJia\":\"1\",\"recommendStatus\":\"0\",\"recommendIndex\":\"92\"},"
                + "{\"doctorId\":\"52\",\"name\":\"Dr Petra Lund\",\"fullGrade\":\"Attending\",\"hospitalFacultyFullName\":\"North Valley Hand surgery\",\"isSanJia\":\"0\",\"effect\":\"95%\",\"attitude\":\"90%\"}]}}");
        AdapterView<?> subDepartments = find(departments.getChildAt(0), AdapterView.class);
        subDepartments.performItemClick(null, 0, 0);
        Intent doctors = shadowOf(page).getNextStartedActivity();
        assertEquals(FacultyDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        Activity list = open(FacultyDoctorListActivity.class, doctors);
        settle();
        assertEquals("1", lastCall("hospital_getDoctorListByFaculty").params.get("facultyId"));
        assertTrue(shows(list, "Dr Hollis Marr"));
        assertTrue(shows(list, "North Valley Hand surgery"));

        // by hospital lists the hospitals of the first category; by disease opens its list
        answer("hospital_getHospitalList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"category\":[\"全部\",\"三甲\"],\"hospital\":["
                + "[{\"id\":\"h-77\",\"name\":\"Riverside General\",\"grade\":\"3A\"},{\"id\":\"h-78\",\"name\":\"Valley East Campus\",\"grade\":\"2A\"}],"
                + "[{\"id\":\"h-77\",\"name\":\"Riverside General\",\"grade\":\"3A\"}]]}}");
        page.findViewById(R.id.ll_find_by_hospital).performClick();
        Intent byHospital = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchByHospitalActivity.class.getName(), byHospital.getComponent().getClassName());
        Activity hospitals = open(SearchByHospitalActivity.class, byHospital);
        settle();
        assertTrue(shows(hospitals, "Valley East Campus"));
        page.findViewById(R.id.ll_find_by_disease).performClick();
        Intent byDisease = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchByDiseaseSortActivity.class.getName(), byDisease.getComponent().getClassName());
        open(SearchByDiseaseSortActivity.class, byDisease);
        settle();
    }

    /** Job 20: a doctor's outpatient schedule. */
    @Test
    public void scheduleLinkShowsTheDoctorsSchedule() throws Exception {
        answer("doctor_getScheduleInfosByDoctorId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorName\":\"Dr Wang\",\"doctorGrade\":\"Chief\",\"registeredCount\":\"12\"}}}");

        Intent next = go("hdf://booking/doctorScheduleDetailVCWithParams?doctorId=123");
        assertEquals(DoctorOutpatientInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(DoctorOutpatientInfoActivity.class, next);
        settle();

        assertEquals("123", lastCall("doctor_getScheduleInfosByDoctorId").params.get("doctorId"));
        assertEquals("Dr Wang", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Job 12: a web link opens the in-app web page, which passes the logged-in user to the page and opens the cashier the page asks for. */
    @Test
    public void webLinkOpensTheBridgePageWithTheUsersLogin() throws Exception {
        User.newInstance().initUser("{\"userId\":42,\"userName\":\"lisi\"}", "token");
        try {
            Intent next = go("https://m.example/napi/terms/privacy");
            assertEquals(BridgeWebviewActivity.class.getName(), next.getComponent().getClassName());
            BridgeWebviewActivity page = open(BridgeWebviewActivity.class, next);
            settle();

            assertTrue(shadowOf(page.mWebView).getLastLoadedUrl().startsWith("https://m.example/napi/terms/privacy"));
            assertEquals("42", shadowOf(page.mWebView).getLastAdditionalHttpHeaders().get("loginsid"));

            // the page asks the app to pay, as the bridge script hands its queue over
            Object bridge = shadowOf(page.mWebView).getJavascriptInterface("WebViewJavascriptBridgeInterface");
            Method onQueue = bridge.getClass().getMethod("onQueue", String.class);
            onQueue.setAccessible(true);
            onQueue.invoke(bridge, "[{\"handlerName\":\"WebViewJavascriptBridgeRun\",\"callbackId\":\"cb_1\",\"data\":"
                    + "{\"nativeMethod\":\"goCash\",\"data\":{\"orderNumber\":\"HX20261213001\",\"totalPayment\":\"129.5\",\"drName\":\"Dr Petra Lund\"}}}]");
            settle();
            Intent pay = shadowOf(page).getNextStartedActivity();
            assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals("HX20261213001", pay.getStringExtra("OrderNumber"));
            assertEquals(129.5, pay.getDoubleExtra("TotalPayment", 0), 0.001);
        } finally {
            User.newInstance().setUser(null);
        }
    }

    /** An unknown route opens nothing (the user is told to upgrade instead). */
    @Test
    public void unknownRouteOpensNothing() throws Exception {
        assertTrue(go("hdf://nowhere/page") == null);
    }
}
