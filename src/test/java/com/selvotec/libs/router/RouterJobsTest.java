package com.selvotec.libs.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.webview.BridgeWebviewActivity;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.privatehospital.CommitAuthorizationActivity;
import com.selvotec.biz.privatehospital.CommitOrderActivity;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Activity;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.PurchaseServiceActivity;
import com.selvotec.android.yellowpager.DoctorOutpatientListActivity;
import com.selvotec.android.yellowpager.OutpatientDetailActivity;
import com.selvotec.android.yellowpager.SetScheduleNotifyActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Find a doctor by department; the page lists the departments the server gives. */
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

        // the area filter narrows the list to a picked city
        tap(list.findViewById(R.id.rl_location));
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = (ListView) areas.findViewById(R.id.ptt_maplistview_left);
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            if ("\u6c5f\u82cf".equals(((TextView) provinces.getAdapter().getView(i, null, provinces).findViewById(R.id.ptt_item_keyname_tv)).getText().toString())) {
                provinces.performItemClick(null, i, 0);
            }
        }
        ((ListView) areas.findViewById(R.id.ptt_maplistview_rght)).performItemClick(null, 1, 0); // 0 is 全部, the whole province
        settle();
        assertEquals("\u6c5f\u82cf,\u5357\u4eac", lastCall("hospital_getDoctorListByFaculty").params.get("provinceArr"));
        // a finger on the dim below the menu closes it; a Beijing district is sent after its city
        touch(list.findViewById(R.id.rl_location));
        touch(areas.findViewById(R.id.v_alpha_area));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        touch(list.findViewById(R.id.rl_location));
        tapRowShowing(provinces, "\u5317\u4eac");
        tapRowShowing((ListView) areas.findViewById(R.id.ptt_maplistview_rght), "\u671d\u9633\u533a");
        settle();
        assertEquals("\u5317\u4eac,\u671d\u9633\u533a", lastCall("hospital_getDoctorListByFaculty").params.get("provinceArr"));

        // by hospital lists the hospitals of the first category; by disease opens its list
        answer("hospital_getHospitalList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"category\":[\"全部\",\"三甲\"],\"hospital\":["
                + "[{\"id\":\"h-77\",\"name\":\"Riverside General\",\"grade\":\"3A\"},{\"id\":\"h-78\",\"name\":\"Valley East Campus\",\"grade\":\"2A\"}],"
                + "[{\"id\":\"h-77\",\"name\":\"Riverside General\",\"grade\":\"3A\"}]]}}");
        tap(page.findViewById(R.id.ll_find_by_hospital));
        Intent byHospital = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchByHospitalActivity.class.getName(), byHospital.getComponent().getClassName());
        Activity hospitals = open(SearchByHospitalActivity.class, byHospital);
        settle();
        assertTrue(shows(hospitals, "Valley East Campus"));
        tap(page.findViewById(R.id.ll_find_by_disease));
        Intent byDisease = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchByDiseaseSortActivity.class.getName(), byDisease.getComponent().getClassName());
        StringBuilder moreFaculties = new StringBuilder();
        for (int i = 3; i <= 8; i++) {
            moreFaculties.append(",{\"parentFaculty\":\"Faculty").append(i).append("\",\"secondFaculty\":[{\"secondFacultyCategory\":\"Clinic").append(i)
                    .append("\",\"diseaseInfo\":[{\"diseaseId\":\"47").append(i).append("1\",\"diseaseName\":\"Condition").append(i).append("a\"},{\"diseaseId\":\"47")
                    .append(i).append("2\",\"diseaseName\":\"Condition").append(i).append("b\"}]}]}");
        }
        answer("disease_getFacultyAndDiseaseList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"parentFaculty\":\"Internal medicine\",\"secondFaculty\":["
                + "{\"secondFacultyCategory\":\"Respiratory\",\"diseaseInfo\":[{\"diseaseId\":\"4501\",\"diseaseKey\":\"asthma\",\"diseaseName\":\"Bronchial asthma\"},"
                + "{\"diseaseId\":\"4502\",\"diseaseKey\":\"copd\",\"diseaseName\":\"COPD\"}]}]},"
                + "{\"parentFaculty\":\"Surgery\",\"secondFaculty\":[{\"secondFacultyCategory\":\"Hand\",\"diseaseInfo\":[{\"diseaseId\":\"4601\",\"diseaseName\":\"Trigger finger\"}]}]}"
                + moreFaculties + "]}");
        answer("disease_getHumanGroupCategoryDiseaseList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"humanGroup\":\"Children\",\"diseaseInfo\":[]},{\"humanGroup\":\"Elderly\",\"diseaseInfo\":[]}]}");
        Activity diseases = open(SearchByDiseaseSortActivity.class, byDisease);
        settle();
        assertTrue(shows(diseases, "COPD"));
        ((AdapterView<?>) diseases.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        Intent disease = shadowOf(diseases).getNextStartedActivity();
        assertEquals(DiseaseMessageInfoActivity.class.getName(), disease.getComponent().getClassName());
        assertEquals("4502", disease.getStringExtra("diseaseId"));

        // with eight departments, a late one's sub-department lists its diseases with room beside them
        ListView departmentColumn = (ListView) diseases.findViewById(R.id.expand_list_view);
        departmentColumn.setSelection(departmentColumn.getCount() - 1); // the user scrolls down to the last department
        shadowOf(Looper.getMainLooper()).idle();
        tap(laidOutRowShowing(departmentColumn, "Faculty8"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(laidOutRowShowing(departmentColumn, "Clinic8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(diseases, "Condition8b"));
        tap(laidOutRowShowing((ListView) diseases.findViewById(R.id.listview), "Condition8b"));
        assertEquals("4782", shadowOf(diseases).getNextStartedActivity().getStringExtra("diseaseId"));
    }

    /** A doctor's outpatient schedule, its full list and a reminder of the next release; a half-day books through a partner channel. */
    @Test
    public void scheduleLinkShowsTheDoctorsSchedule() throws Exception {
        answer("doctor_getScheduleInfosByDoctorId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorName\":\"Dr Wang\",\"doctorGrade\":\"Chief\",\"registeredCount\":\"12\"},"
                + "\"hospitalSchedule\":[{\"doctorId\":\"123\",\"hospitalName\":\"North Valley Hospital\",\"hospitalFacultyName\":\"Orthopedics\",\"hospitalType\":\"1\",\"needJump\":\"1\",\"hasNextBookingSchedule\":\"1\","
                + "\"scheduleList\":[{\"scheduleId\":\"s1\",\"date\":\"2026-12-15\",\"time\":\"Mon morning\"},{\"scheduleId\":\"s2\",\"date\":\"2026-12-17\",\"time\":\"Wed afternoon\"}]},"
                + "{\"doctorId\":\"123\",\"hospitalName\":\"Valley East Campus\",\"hospitalFacultyName\":\"Spine clinic\",\"hospitalType\":\"2\",\"scheduleList\":[{\"scheduleId\":\"s3\",\"date\":\"2026-12-19\",\"time\":\"Fri morning\"}]}]}}");

        Intent next = go("hdf://booking/doctorScheduleDetailVCWithParams?doctorId=123");
        assertEquals(DoctorOutpatientInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(DoctorOutpatientInfoActivity.class, next);
        settle();

        assertEquals("123", lastCall("doctor_getScheduleInfosByDoctorId").params.get("doctorId"));
        assertEquals("Dr Wang", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(shows(page, "North Valley Hospital"));
        assertTrue(shows(page, "Valley East Campus"));

        // a half-day opens its visit detail
        answer("doctorhomepage_getMenZhenInfoBySchedule", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorId\":\"123\",\"doctorName\":\"Dr Wang\",\"doctorGrade\":\"Chief\"},"
                + "\"menZhenInfo\":{\"hospitalName\":\"North Valley Hospital\",\"hospitalAddress\":\"7 Canal St\",\"firstFee\":\"25\"},\"buttonInfo\":{\"buttonStatus\":\"2\",\"buttonContent\":\"预约挂号\",\"appointmentType\":\"6\",\"extraInfo\":["
                + "{\"name\":\"City booking line\",\"partnerSource\":\"p1\",\"wareId\":\"W11\"},{\"name\":\"Hospital app\",\"partnerSource\":\"p2\",\"wareId\":\"W12\"}]}}}");
        ListView days = find(page.findViewById(R.id.ll_container), ListView.class);
        days.getAdapter().getView(days.getHeaderViewsCount(), null, days).performClick();
        Intent day = shadowOf(page).getNextStartedActivity();
        assertEquals(OutpatientDetailActivity.class.getName(), day.getComponent().getClassName());
        Activity detail = open(OutpatientDetailActivity.class, day);
        settle();
        assertEquals("s1", lastCall("doctorhomepage_getMenZhenInfoBySchedule").params.get("scheduleId"));
        assertEquals("Dr Wang", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        // 预约挂号 offers the partner channels; the chosen one asks for the user's consent, then the order form
        answer("cooperation_getPartnerAuthorizeInfo", "{errorCode:0,msg:'',content:{partnerTitle:'Hospital app booking',"
                + "partnerHints:['Your name goes to the hospital','Cancel one day ahead']}}");
        assertTrue(tapText(detail.getWindow().getDecorView(), "预约挂号"));
        Dialog channels = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        tap(((RadioGroup) channels.findViewById(R.id.gadiogroup)).getChildAt(1));
        assertTrue(tapText(channels.getWindow().getDecorView(), "确定"));
        Intent consent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitAuthorizationActivity.class.getName(), consent.getComponent().getClassName());
        Activity authorize = open(CommitAuthorizationActivity.class, consent);
        settle();
        assertEquals("W12", lastCall("cooperation_getPartnerAuthorizeInfo").params.get("wareId"));
        assertTrue(shows(authorize, "Cancel one day ahead"));
        Thread.sleep(1600); // the user reads the hints before agreeing (ClickUtils drops taps within 1.5 s of wall-clock time)
        assertTrue(tapText(authorize.getWindow().getDecorView(), "同意"));
        Intent order = shadowOf(authorize).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("p2", order.getStringExtra("partnerSource"));

        // "more" lists all its schedules with the next release, whose reminder a signed-in user sets
        answer("booking_getNextScheduleInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"labelDesc\":\"Next release\",\"availableTime\":\"12-20 08:00\",\"dateTime\":\"2026-12-29\","
                + "\"weekdayCn\":\"Tue\",\"dayTimeCn\":\"morning\",\"buttonContent\":\"Remind me\",\"subscribeNum\":\"23\",\"isSubscribed\":\"0\",\"requirement\":\"Bring ID card\",\"scheduleTime\":\"2026-12-20 08:00:00\"}}");
        answer("booking_subscribeNextSchedule", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        signIn();
        tap(page.findViewById(R.id.tv_all));
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorOutpatientListActivity.class.getName(), all.getComponent().getClassName());
        Activity list = open(DoctorOutpatientListActivity.class, all);
        settle();
        assertEquals("1", lastCall("doctor_getAllScheduleList").params.get("hospitalType"));
        assertTrue(shows(list, "23人关注中"));
        ListView schedules = find(list.getWindow().getDecorView(), ListView.class);
        schedules.setSelection(schedules.getCount() - 1); // the reminder card is the list's footer: the user scrolls down to it
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewById(R.id.tv_notify_submit));
        Intent remind = shadowOf(list).getNextStartedActivity();
        assertEquals(SetScheduleNotifyActivity.class.getName(), remind.getComponent().getClassName());
        Activity notice = open(SetScheduleNotifyActivity.class, remind);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(notice.findViewById(R.id.tv_submit_notify));
        settle();
        assertEquals("2026-12-29", lastCall("booking_subscribeNextSchedule").params.get("dateTime"));
        assertEquals("2026-12-20 08:00:00", lastCall("booking_subscribeNextSchedule").params.get("scheduleTime"));
        assertTrue(notice.isFinishing());
    }

    /** The service page's 预约挂号 opens the visit detail, whose header, rows and footer show the answer and book. */
    @Test
    public void bookingServiceOpensTheVisitDetailWhoseRowsBook() throws Exception {
        signIn();
        answer("netconsult_getDoctorServiceInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'123',doctorName:'Dr Wang',spaceId:'s123'},guarantee:['Real doctor','Refund','Privacy'],"
                + "service:[{productId:'p1',serviceDef:'ALL_BOOKING',title:'Book a visit',selectable:true,introduce:'at the hospital'},"
                + "{productId:'p2',serviceDef:'CHARGE_FLOW',title:'Picture consult',selectable:true,introduce:'by photos'}]}}");
        answer("netconsult_checkServiceCouldUse", "{errorCode:0,msg:'',content:{isCanUsed:'1'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseServiceActivity.startActivityForResult(host, "service_minimum", "s123", "", "", "", 1);
        Activity buy = open(PurchaseServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ListView services = listShowing(buy.getWindow().getDecorView(), "Book a visit");
        services.getAdapter().getView(services.getHeaderViewsCount(), null, services).performClick();
        tap(buy.findViewById(R.id.tv_quick_apply));
        settle();
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(DoctorVisitDetailActivity.class.getName(), next.getComponent().getClassName());

        answer("doctor_getScheduleDetailByDoctorIdNew", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'123',doctorName:'Dr Wang',spaceId:'s123'},"
                + "stopScheduleComment:'No visits on 12-24',scheduleComment:'Bring your ID card',scheduleList:["
                + "{appointmentType:'1',scheduleTime:'12-15 morning',scheduleAddress:'North Valley Hospital',scheduleType:'Expert',schedulePrice:'50',"
                + "doctorId:'d77',hospitalId:'h9',buttonContent:'Register',buttonStatus:'1'},"
                + "{appointmentType:'6',scheduleTime:'12-17 afternoon',scheduleAddress:'Health City Clinic',partnerSource:'hc',buttonContent:'Book',buttonStatus:'1'},"
                + "{appointmentType:'0',scheduleTime:'12-19',scheduleAddress:'Video clinic',scheduleType:'Remote',buttonContent:'Video',buttonStatus:'1'}]}}");
        Activity page = open(DoctorVisitDetailActivity.class, next);
        settle();
        assertEquals("123", lastCall("doctor_getScheduleDetailByDoctorIdNew").params.get("doctorId"));
        assertTrue(shows(page, "Dr Wang医生·门诊时间/地点"));
        assertTrue(shows(page, "No visits on 12-24"));
        assertTrue(shows(page, "Expert 50"));
        assertTrue(shows(page, "Bring your ID card"));

        RecyclerView rows = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        tapRow(rows, "Register");
        Intent register = shadowOf(page).getNextStartedActivity();
        assertEquals(PteDoctorAppointV1Activity.class.getName(), register.getComponent().getClassName());
        assertEquals("h9", register.getStringExtra("hosId"));
        answer("cooperation_getPartnerSourceList", "{errorCode:0,msg:'',content:{isShowPopup:'0'}}");
        tapRow(rows, "Book");
        settle();
        assertEquals("12-17 afternoon", lastCall("cooperation_getPartnerSourceList").params.get("scheduleTime"));
        assertEquals("hc", shadowOf(page).getNextStartedActivity().getStringExtra("partnerSource"));
        tapRow(rows, "Video");
        assertEquals(RemoteClinicsWebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tapRow(rows, page.getString(R.string.doctor_visit_correct));
        assertEquals(DoctorInfoCorrectActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 立即申请 on a service whose check the server refuses shows the server's message and stops loading. */
    @Test
    public void applyingForAServiceTheServerRefusesShowsItsMessage() throws Exception {
        signIn();
        answer("netconsult_getDoctorServiceInfo", "{errorCode:0,msg:'',content:{doctorInfo:{doctorId:'123',doctorName:'Dr Wang',spaceId:'s123'},guarantee:['Real doctor','Refund','Privacy'],"
                + "service:[{productId:'p1',serviceDef:'ALL_BOOKING',title:'Book a visit',selectable:true,introduce:'at the hospital'},"
                + "{productId:'p2',serviceDef:'CHARGE_FLOW',title:'Picture consult',selectable:true,introduce:'by photos'}]}}");
        answer("netconsult_checkServiceCouldUse", "{errorCode:5,msg:'The doctor takes no consults today'}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseServiceActivity.startActivityForResult(host, "service_minimum", "s123", "", "", "", 1);
        Activity buy = open(PurchaseServiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ListView services = listShowing(buy.getWindow().getDecorView(), "Picture consult");
        services.getAdapter().getView(services.getHeaderViewsCount() + 1, null, services).performClick();
        tap(buy.findViewById(R.id.tv_quick_apply));
        settle();
        assertEquals("The doctor takes no consults today", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Binds each row of the list (header and footer too) and taps the first text reading text. */
    private static void tapRow(RecyclerView rows, String text) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (tapText(row.itemView, text)) {
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A web link opens the in-app web page, which passes the logged-in user to the page and opens the cashier the page asks for. */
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
