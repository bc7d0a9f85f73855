package com.selvotec.biz.privatehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.privatehospital.entity.PatientAboutInfoEntity;
import com.selvotec.biz.privatehospital.widget.ScrollMonitorListView;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The private-hospital doctors of a faculty, a doctor leading to the booking page and its confirmation, and a treatment package's page. */
public class PriHospitalHomeActivityTest extends AppTest {

    @Test
    public void theFacultysDoctorsAreListedAndADoctorOpensItsBooking() throws Exception {
        answer("registration_getDoctorListByScreen", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"area\":\"Beijing\",\"doctorList\":["
                + "{\"doctorId\":\"d72\",\"spaceId\":\"s72\",\"name\":\"Dr Gu\",\"grade\":\"Attending\",\"educateGrade\":\"Lecturer\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Spine\","
                + "\"effectPercent\":\"90\",\"attitudePercent\":\"85\",\"voteCntIn2Years\":\"12\"},"
                + "{\"doctorId\":\"d71\",\"spaceId\":\"s71\",\"name\":\"Dr Fang\",\"grade\":\"Chief\",\"educateGrade\":\"Professor\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Orthopaedics\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PriHospitalHomeActivity.startActivity(host, "f9", "");
        PriHospitalHomeActivity page = open(PriHospitalHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("f9", lastCall("registration_getDoctorListByScreen").params.get("firstFacultyId"));
        assertTrue(shows(page, "Dr Fang"));
        assertTrue(shows(page, "Dr Gu"));

        // A finger on the words of Dr Gu's ratings, beside their stars, opens his booking.
        touch(laidOutRowShowing(page.lvDoctor, "Dr Gu").findViewById(R.id.effect_percent));
        Intent booking = shadowOf(page).getNextStartedActivity();
        assertEquals(PteDoctorAppointActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("d72", booking.getStringExtra("doctorId"));

        // The booking page shows the doctor, his visit places and comments; an open place leads to its schedule.
        answer("registration_getExpertAppointDoctoInfoByDoctorId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"name\":\"Dr Gu\",\"grade\":\"Attending\","
                + "\"educateGrade\":\"Lecturer\",\"workPlaceList\":[\"Sunrise Private Hospital Spine\"],\"subTitle\":\"Spine surgeon\",\"specialize\":\"disc herniation\","
                + "\"diagnosisPlaces\":[{\"placeId\":\"pl1\",\"placeName\":\"Sunrise Private Hospital\",\"serviceIsOpen\":\"1\",\"orderTimeString\":\"Mon AM\","
                + "\"appointmentPrice\":\"300\",\"truePayPrice\":\"280\",\"isShowNormal\":\"1\"},{\"placeId\":\"pl2\",\"placeName\":\"East Clinic\",\"serviceIsOpen\":\"0\"}]}}}");
        answer("registration_commentListByDocAndHos", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"commentList\":[{\"patientName\":\"Mr Wu\",\"commentTime\":\"2027-01-02\"},"
                + "{\"patientName\":\"Ms Lin\",\"commentTime\":\"2027-01-05\"}],\"hospitalList\":[{\"hospitalId\":\"h1\",\"hospitalName\":\"Sunrise\",\"commentNum\":\"2\"}],"
                + "\"pageInfo\":{\"total\":\"1\"}}}");
        Activity appoint = open(PteDoctorAppointActivity.class, booking);
        settle();
        assertEquals("d72", lastCall("registration_getExpertAppointDoctoInfoByDoctorId").params.get("doctorId"));
        assertEquals("s72", lastCall("registration_commentListByDocAndHos").params.get("spaceId"));
        assertTrue(shows(appoint, "Dr Gu"));
        assertTrue(shows(appoint, "Sunrise Private Hospital Spine"));
        assertTrue(shows(appoint, "280\u5143"));
        assertTrue(shows(appoint, "East Clinic"));
        assertTrue(shows(appoint, "Ms Lin"));
        ListView places = (ListView) appoint.findViewById(R.id.lv_position_list);
        places.getAdapter().getView(0, null, places).findViewById(R.id.tv_goto_appoint).performClick();
        Intent schedule = shadowOf(appoint).getNextStartedActivity();
        assertEquals(PteAppointScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("pl1", schedule.getStringExtra("doctorId"));

        // The schedule lists the place's visit times; a signed-in user takes the second one on to the order's confirmation.
        answer("registration_getAppointmentTimeList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isReturn4User\":\"0\",\"diagnosisPlaces\":["
                + "{\"wareId\":\"w1\",\"selectedOrderTime\":\"2027-05-06 morning\",\"orderTime\":\"05-06 morning\",\"appointmentPrice\":\"300\",\"truePayPrice\":\"280\"},"
                + "{\"wareId\":\"w2\",\"selectedOrderTime\":\"2027-05-08 afternoon\",\"orderTime\":\"05-08 afternoon\",\"appointmentPrice\":\"300\",\"truePayPrice\":\"260\"}]}}");
        answer("registration_getOrderConfirmInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"autoSubmit\":\"0\","
                + "\"patientInfo\":{\"patientId\":\"3302\",\"patientName\":\"Wu Lan\",\"patientMobile\":\"13800000000\",\"diseaseName\":\"disc herniation\"}}}");
        signIn();
        Activity times = open(PteAppointScheduleActivity.class, schedule);
        settle();
        assertEquals("pl1", lastCall("registration_getAppointmentTimeList").params.get("doctorId"));
        assertTrue(shows(times, "2027-05-06 morning"));
        ListView slots = (ListView) times.findViewById(R.id.xlv_pte_appoint_times);
        slots.getAdapter().getView(slots.getHeaderViewsCount() + 1, null, slots).findViewById(R.id.ll_container).performClick();
        assertTrue(shows(times, "260"));
        tap(times.findViewById(R.id.tv_appointment_promptly));
        settle();
        assertEquals("pl1", lastCall("registration_getOrderConfirmInfo").params.get("doctorId"));
        Intent confirm = shadowOf(times).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("3302", ((PatientAboutInfoEntity) confirm.getSerializableExtra("patientEntity")).patientId);
        assertEquals("w2", OrderDetailInfoDto.getInstance().getRegistrwareId());

        // Once its answer is in, the confirmation takes the disease and its description; confirming sends the order with the patient's phone for the chosen time.
        answer("registration_commitOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"o88\"}}");
        Activity order = open(OrderConfirmActivity.class, confirm);
        settle();
        ((EditText) order.findViewById(R.id.disease_name_edit)).setText("Disc herniation");
        ((EditText) order.findViewById(R.id.disease_detail)).setText("Back pain for two weeks");
        tap(order.findViewById(R.id.commit_info));
        settle();
        assertEquals("3302", lastCall("registration_commitOrder").params.get("patientId"));
        assertEquals("13800000000", lastCall("registration_commitOrder").params.get("phone"));
        assertEquals("Back pain for two weeks", lastCall("registration_commitOrder").params.get("diseaseDesc"));
        assertTrue(lastCall("registration_commitOrder").params.get("diseaseNames").contains("Disc herniation"));
        assertEquals("w2", lastCall("registration_commitOrder").params.get("registrwareId"));
    }

    /** A slot booked straight from the schedule goes to the cashier; once paid, the success page takes the registration order the pay info names. */
    @Test
    public void aPaidBookingOpensItsRegistrationOrder() throws Exception {
        answer("registration_getAppointmentTimeList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isReturn4User\":\"0\",\"diagnosisPlaces\":["
                + "{\"wareId\":\"w1\",\"selectedOrderTime\":\"2027-05-06 morning\",\"orderTime\":\"05-06 morning\",\"appointmentPrice\":\"300\",\"truePayPrice\":\"280\"},"
                + "{\"wareId\":\"w2\",\"selectedOrderTime\":\"2027-05-08 afternoon\",\"orderTime\":\"05-08 afternoon\",\"appointmentPrice\":\"300\",\"truePayPrice\":\"260\"}]}}");
        answer("registration_getOrderConfirmInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"autoSubmit\":\"1\","
                + "\"patientInfo\":{\"patientId\":\"3302\",\"patientName\":\"Wu Lan\",\"patientMobile\":\"13800000000\",\"diseaseName\":\"disc herniation\"}}}");
        answer("registration_commitOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"o88\"}}");
        answer("registration_getRegistrPayInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"o88\",\"registrOrderId\":\"r88\","
                + "\"orderName\":\"Registration\",\"docName\":\"Dr Gu\",\"price\":\"260\",\"maxPayTime\":\"1800\"}}");
        signIn();
        Intent schedule = new Intent(RuntimeEnvironment.getApplication(), PteAppointScheduleActivity.class).putExtra("doctorId", "pl1");
        Activity times = open(PteAppointScheduleActivity.class, schedule);
        settle();
        ListView slots = (ListView) times.findViewById(R.id.xlv_pte_appoint_times);
        slots.getAdapter().getView(slots.getHeaderViewsCount() + 1, null, slots).findViewById(R.id.ll_container).performClick();
        tap(times.findViewById(R.id.tv_appointment_promptly));
        settle();
        assertEquals("w2", lastCall("registration_commitOrder").params.get("registrwareId"));
        assertEquals("o88", lastCall("registration_getRegistrPayInfo").params.get("orderId"));
        Intent pay = shadowOf(times).getNextStartedActivity();
        assertEquals("o88", pay.getStringExtra("OrderNumber"));

        // The cashier answers that the user tapped done.
        shadowOf(times).receiveResult(pay, 1, new Intent());
        Intent success = shadowOf(times).getNextStartedActivity();
        assertEquals(FamousDoctorOrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("r88", success.getStringExtra(FamousDoctorOrderPaySuccessActivity.INTENT_ORDER_ID));
    }

    /** 科室 drops its faculty menu over the doctors: a finger on the dim below it closes it; a faculty and its sub-faculty picked there reload the doctors for them. */
    @Test
    public void theFacultyMenuClosesOnItsDimAndItsPickReloadsTheDoctors() throws Exception {
        answer("registration_getDoctorListByScreen", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"area\":\"Beijing\",\"doctorList\":["
                + "{\"doctorId\":\"d71\",\"spaceId\":\"s71\",\"name\":\"Dr Fang\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Orthopaedics\"},"
                + "{\"doctorId\":\"d72\",\"spaceId\":\"s72\",\"name\":\"Dr Gu\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Spine\"}]}}");
        answer("registration_getDiseaseFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"facultyId\":\"0\",\"facultyName\":\"All\",\"secondLevelFacultyList\":[]},"
                + "{\"facultyId\":\"f9\",\"facultyName\":\"Orthopaedics\",\"secondLevelFacultyList\":[{\"facultyId\":\"\",\"facultyName\":\"All orthopaedics\"},{\"facultyId\":\"f91\",\"facultyName\":\"Knee\"}]},"
                + "{\"facultyId\":\"f8\",\"facultyName\":\"Eyes\",\"secondLevelFacultyList\":[{\"facultyId\":\"f81\",\"facultyName\":\"Cataract\"}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PriHospitalHomeActivity.startActivity(host); // as the hospital services' private-hospital entry does
        PriHospitalHomeActivity page = open(PriHospitalHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        touch(page.findViewById(R.id.rl_select_faculty));
        settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        touch(menu.getContentView().findViewById(R.id.v_alpha_area));
        assertFalse(menu.isShowing());

        touch(page.findViewById(R.id.rl_select_faculty));
        settle();
        touch(laidOutRowShowing((ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_left), "Orthopaedics"));
        touch(laidOutRowShowing((ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_rght), "Knee"));
        settle();
        assertFalse(menu.isShowing());
        assertEquals("f9", lastCall("registration_getDoctorListByScreen").params.get("firstFacultyId"));
        assertEquals("f91", lastCall("registration_getDoctorListByScreen").params.get("secondFacultyId"));
    }

    /** Find-a-doctor's search lists its doctors; tapping the area word opens its menu, and a hot city or province picked there asks for its doctors. */
    @Test
    public void theDoctorListIsNarrowedToAPickedArea() throws Exception {
        answer("registration_getHotCity", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"important\":[\"Beijing\",\"Shanghai\"],"
                + "\"province\":[{\"areaName\":\"East\",\"provinceList\":[\"Zhejiang\",\"Jiangsu\"]}]}}");
        answer("registration_getDoctorListByScreen", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"area\":\"Beijing\",\"doctorList\":["
                + "{\"doctorId\":\"d71\",\"spaceId\":\"s71\",\"name\":\"Dr Fang\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Orthopaedics\"}]}}");
        Activity doctors = openTheDoctorList();
        assertTrue(shows(doctors, "Dr Fang"));

        tap(((View) doctors.findViewById(R.id.tv_select_address).getParent()));
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView hot = (GridView) areas.findViewById(R.id.gv_hot_city);
        View cell = hot.getAdapter().getView(1, null, hot);
        // the hot-city cell and a province row show their names alone
        ListView provinces = listShowing(areas, "Jiangsu");
        View row = provinces.getAdapter().getView(provinces.getHeaderViewsCount() + 2, null, provinces);
        assertTrue(shows(row, "Jiangsu"));
        assertFalse(shows(row, "city") || shows(cell, "city"));
        cell.findViewById(R.id.btn_hot_city).performClick();
        settle();
        assertEquals("Shanghai", lastCall("registration_getDoctorListByScreen").params.get("area"));
        row.performClick();
        settle();
        assertEquals("Jiangsu", lastCall("registration_getDoctorListByScreen").params.get("area"));
    }

    /** Find-a-doctor's search: 科室 drops its menu under the doctor list's tab bar, and a faculty and its sub-faculty picked there ask for their doctors. */
    @Test
    public void theDoctorListsFacultyMenuDropsUnderItsTabBar() throws Exception {
        answer("registration_getDoctorListByScreen", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"area\":\"Beijing\",\"doctorList\":["
                + "{\"doctorId\":\"d71\",\"spaceId\":\"s71\",\"name\":\"Dr Fang\",\"hospital\":\"Sunrise Private Hospital\",\"department\":\"Orthopaedics\"}]}}");
        answer("registration_getDiseaseFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"facultyId\":\"0\",\"facultyName\":\"All\",\"secondLevelFacultyList\":[]},"
                + "{\"facultyId\":\"f9\",\"facultyName\":\"Orthopaedics\",\"secondLevelFacultyList\":[{\"facultyId\":\"\",\"facultyName\":\"All orthopaedics\"},{\"facultyId\":\"f91\",\"facultyName\":\"Knee\"}]}]}");
        Activity doctors = openTheDoctorList();

        touch(doctors.findViewById(R.id.ll_disease_office));
        settle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View bar = doctors.findViewById(R.id.ll_menu);
        int[] barAt = new int[2], menuAt = new int[2];
        bar.getLocationOnScreen(barAt);
        menu.getContentView().getLocationOnScreen(menuAt);
        assertTrue("the menu stands over the tab bar", menuAt[1] >= barAt[1] + bar.getHeight());
        touch(laidOutRowShowing((ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_left), "Orthopaedics"));
        touch(laidOutRowShowing((ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_rght), "Knee"));
        settle();
        assertFalse(menu.isShowing());
        assertEquals("f9", lastCall("registration_getDoctorListByScreen").params.get("firstFacultyId"));
        assertEquals("f91", lastCall("registration_getDoctorListByScreen").params.get("secondFacultyId"));
    }

    /** Find-a-doctor's search, confirmed with a finger, opens the doctor list. */
    private static Activity openTheDoctorList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FindDoctorActivity.startActivity(host);
        Activity find = open(FindDoctorActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        touch(find.findViewById(R.id.btn_confirm_order));
        Activity doctors = open(DoctorListActivity.class, shadowOf(find).getNextStartedActivity());
        settle();
        return doctors;
    }

    /** The route of the treatment packages lists each faculty's packages; a package opens its detail, the service line all packages' doctors. */
    @Test
    public void aTreatmentPackageShowsItsDetail() throws Exception {
        answer("registration_getFacultyTreatmentPackage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"facultyList\":[{\"facultyName\":\"Orthopaedics\",\"packageList\":["
                + "{\"productid\":\"p72\",\"doctorid\":\"d72\",\"packageName\":\"Knee arthroscopy package\",\"doctorName\":\"Dr Fang\",\"saleprice\":\"18800\",\"cnt\":\"37\"},"
                + "{\"productid\":\"p73\",\"doctorid\":\"d73\",\"packageName\":\"Spine check package\",\"doctorName\":\"Dr Gu\",\"saleprice\":\"2600\",\"cnt\":\"0\"}],"
                + "\"serviceInfo\":{\"facultyId\":\"f9\",\"isFirstFaculty\":\"1\",\"packageCnt\":\"12\",\"doctorCnt\":\"4\"}},"
                + "{\"facultyName\":\"Ophthalmology\",\"packageList\":[{\"productid\":\"p81\",\"doctorid\":\"d81\",\"packageName\":\"Cataract package\",\"saleprice\":\"9900\"}]}]}}");
        answer("registration_getTreatmentPackageDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"name\":\"Dr Fang\",\"grade\":\"Chief\",\"specialize\":\"knees\"},"
                + "\"productInfo\":{\"name\":\"Knee arthroscopy package\",\"orgPrice\":\"20000\",\"salePrice\":\"18800\",\"isWareBooking\":\"1\","
                + "\"packageContent\":[{\"text\":\"Arthroscopy\",\"count\":\"1\",\"price\":\"15000\"},{\"text\":\"Physio session\",\"count\":\"6\",\"price\":\"3800\"}],"
                + "\"advantages\":[\"Same-week surgery\",\"Private ward\"],\"notices\":[\"Fast from midnight\",\"Bring your scans\"]}}}");
        answer("registration_getDoctorListByScreen4RegistrPackage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"pageInfo\":{\"pages\":\"1\"},\"doctorList\":["
                + "{\"doctorId\":\"d72\",\"name\":\"Dr Fang\",\"hospital\":\"Sunrise Private Hospital\",\"registrPackageList\":[{\"productId\":\"p72\",\"packageName\":\"Knee arthroscopy package\",\"salePrice\":\"18800\"}]},"
                + "{\"doctorId\":\"d74\",\"name\":\"Dr Bai\",\"hospital\":\"East Clinic\",\"registrPackageList\":[]}]}}");
        answer("registration_getSortListInfo4RegistrPackage", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"sortInfo\":[{\"showName\":\"Default\",\"value\":\"3\"},{\"showName\":\"Price\",\"value\":\"5\"}]}}");
        answer("registration_getDiseaseFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"facultyId\":\"0\",\"facultyName\":\"All\",\"secondLevelFacultyList\":[]},"
                + "{\"facultyId\":\"f9\",\"facultyName\":\"Orthopaedics\",\"secondLevelFacultyList\":[{\"facultyId\":\"\",\"facultyName\":\"All orthopaedics\"},{\"facultyId\":\"f91\",\"facultyName\":\"Knee\"}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/diagnosisPackage", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FacultyTreatmentPackageActivity.class.getName(), next.getComponent().getClassName());
        Activity packages = open(FacultyTreatmentPackageActivity.class, next);
        settle();
        assertTrue(shows(packages, "Spine check package"));
        assertTrue(shows(packages, "Cataract package"));

        RecyclerView rows = find(packages.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        row(rows, 1).findViewById(R.id.layout_content).performClick();
        Intent detail = shadowOf(packages).getNextStartedActivity();
        assertEquals(TreatmentPackageActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = open(TreatmentPackageActivity.class, detail);
        settle();
        assertEquals("p72", lastCall("registration_getTreatmentPackageDetail").params.get("productId"));
        assertTrue(shows(page, "Knee arthroscopy package"));
        assertTrue(shows(page, "18800\u5143"));
        // The package's items, advantages and numbered notices are rows of their own; the booking button leads to the schedule.
        assertTrue(shows(page, "Physio session"));
        assertTrue(shows(page, "Private ward"));
        assertTrue(shows(page, "2."));
        assertTrue(shows(page, "Bring your scans"));
        tap(page.findViewById(R.id.tv_goto_appoint));
        Intent schedule = shadowOf(page).getNextStartedActivity();
        assertEquals(PteAppointScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("p72", schedule.getStringExtra("productId"));

        row(rows, 3).findViewById(R.id.layout_content).performClick();
        Intent all = shadowOf(packages).getNextStartedActivity();
        assertEquals(TreatmentPackageListActivity.class.getName(), all.getComponent().getClassName());
        TreatmentPackageListActivity doctors = open(TreatmentPackageListActivity.class, all);
        settle();
        assertEquals("f9", lastCall("registration_getDoctorListByScreen4RegistrPackage").params.get("firstFacultyId"));
        assertTrue(shows(doctors, "East Clinic"));
        // The list header's sort tab opens the sort menu, whose choice reloads the list; a doctor row opens his services, a package line its page.
        ScrollMonitorListView list = doctors.mListView;
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(tapText(header, "\u6392\u5e8f"));
        settle();
        // At the list's top the menu drops under the header's tab row (the pinned bar is hidden there).
        int[] rowAt = new int[2], menuAt = new int[2];
        doctors.findViewById(R.id.ll_menu_header).getLocationOnScreen(rowAt);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getLocationOnScreen(menuAt);
        assertTrue("the menu stands over the tab row", menuAt[1] >= rowAt[1] + doctors.findViewById(R.id.ll_menu_header).getHeight());
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.f_menu_sort);
        sorts.performItemClick(null, 1, 1);
        settle();
        assertEquals("5", lastCall("registration_getDoctorListByScreen4RegistrPackage").params.get("sort"));
        assertTrue(shows(header, "Price"));
        list.performItemClick(null, 2, 0);
        assertEquals("d74", shadowOf(doctors).getNextStartedActivity().getStringExtra("doctorId"));
        assertTrue(tapText(list.getAdapter().getView(1, null, list), "Knee arthroscopy package"));
        assertEquals("p72", shadowOf(doctors).getNextStartedActivity().getStringExtra("productId"));
    }

    private static View row(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
