package com.selvotec.prehospital.booking.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.prehospital.booking.detail.HurryUpKlActivity;
import com.selvotec.prehospital.booking.search.SelectFacultyActivity;
import com.selvotec.prehospital.booking.search.SelectHospitalActivity;
import com.selvotec.prehospital.booking.submitprocess.AddPatientActivity;
import com.selvotec.prehospital.booking.submitprocess.DescribeDiseaseActivity;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.BookingPoolIntroduceActivity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.PatientInfoSubmitActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.FillDiseaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.OldPatientPlusPurposeRefactorActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusOrderCommitSuccessActity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The add-on booking page of a doctor shows the doctor; booking picks a half-day, the patient and the disease. */
public class DoctorBookingDetailActivityTest extends AppTest {

    @Test
    public void theBookingPageTakesAHalfDayOnToThePatient() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',doctorGrade:'Chief',"
                + "doctorEducate:'MD',hospitalName:'Union Hospital',hospitalFacultyName:' Cardiology',isThirdGrade:1,"
                + "isAuthenticated:1,consultCnt:'12 booked',doctorAppointStatus:'1',recentPatient:{recentPatientList:[]},"
                + "bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},{month:'1',year:2027,bookingDayList:[]}],"
                + "appointInfoList:[{year:'2026',month:'12',day:'20',dateStatus:'1',morningAvailable:'0',afternoonAvailable:'1'}]}}");
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[{id:'3301',name:'Wu Hao',sex:'1',age:'40'},{id:'3302',name:'Wu Lan',sex:'0',age:'9'}]}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("72", lastCall("booking_getDetailByDoctorId").params.get("doctorId"));
        assertTrue(shows(page, "Union Hospital Cardiology"));

        tap(page.findViewById(R.id.pre_btn_appoint_now));
        settle();
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        times.getListView().performItemClick(null, 0, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2026-12-20 下午", next.getStringExtra("schedule"));
        assertEquals("72", next.getStringExtra("doctorId"));

        // The patient, then the disease: a new disease typed in, chosen and taken on to the visit's purpose.
        answer("booking_checkPatient4Space", "{errorCode:0,msg:'',content:{isOldPatient:'1',isDataCompleted:'1',isHasUnFinishedOrder:'0'}}");
        answer("booking_getPastDiseaseConditionListByPatientIdAndDoctorId", "{errorCode:0,msg:'',content:{diseaseList:[]}}");
        PatientListActivity patients = open(PatientListActivity.class, next);
        settle();
        ListView rows = ((AbsBaseListFragment) patients.getSupportFragmentManager().findFragmentById(R.id.pre_fragment_patient)).getListView();
        rows.performItemClick(null, 1, 0);
        patients.onTitleRightClick(null);
        settle();
        assertEquals("3302", lastCall("booking_checkPatient4Space").params.get("patientId"));
        Intent disease = shadowOf(patients).getNextStartedActivity();
        assertEquals(FillDiseaseActivity.class.getName(), disease.getComponent().getClassName());
        FillDiseaseActivity fill = open(FillDiseaseActivity.class, disease);
        settle();
        assertEquals("3302", lastCall("booking_getPastDiseaseConditionListByPatientIdAndDoctorId").params.get("patientId"));
        ((EditTextPlus) fill.findViewById(R.id.etp_disease)).setText("Thyroid nodule");
        tap(fill.findViewById(R.id.btn_save));
        settle();
        assertTrue(shows(fill, "Thyroid nodule"));
        tap(fill.findViewById(R.id.add_new_disease));
        settle();
        Dialog more = ShadowDialog.getLatestDialog();
        ((EditTextPlus) more.findViewById(R.id.edt_content)).setText("Goitre");
        tap(more.findViewById(R.id.btn_save));
        settle();
        tap(fill.findViewById(R.id.btn_next));
        Intent purpose = shadowOf(fill).getNextStartedActivity();
        assertEquals(OldPatientPlusPurposeRefactorActivity.class.getName(), purpose.getComponent().getClassName());
        PlusOrderEntity order = purpose.getParcelableExtra("orderEntity");
        assertEquals("Goitre", order.diseaseList.get(0).diseaseName);
        assertEquals("Thyroid nodule", order.diseaseList.get(1).diseaseName);
        assertEquals("3302", order.getPatientId());

        // The visit's purpose: one of the goals is chosen and the order is submitted.
        answer("booking_getTreatedDiseaseAndGoal", "{errorCode:0,msg:'',content:{goalList:[{goalKey:'g1',goalDesc:'Confirm the diagnosis'},"
                + "{goalKey:'g2',goalDesc:'Adjust the treatment'},{goalKey:'g9',goalDesc:'Other'}]}}");
        answer("booking_getBookingMissHint", "{errorCode:0,msg:'',content:{notesForRegistration:'Bring your ID card'}}");
        answer("booking_newSubmitBookingOrder", "{errorCode:0,msg:'',content:{orderId:'BO-23',hasTelProduct:'0',spaceId:'sp72'}}");
        OldPatientPlusPurposeRefactorActivity goals = open(OldPatientPlusPurposeRefactorActivity.class, purpose);
        settle();
        assertEquals("3302", lastCall("booking_getTreatedDiseaseAndGoal").params.get("patientId"));
        assertTrue(shows(goals, "Adjust the treatment"));
        RecyclerView list = find(goals.getWindow().getDecorView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        tapText(goals.getWindow().getDecorView(), "\u63d0\u4ea4");
        settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(shows(notice.getWindow().getDecorView(), "Bring your ID card"));
        tap(notice.findViewById(R.id.btn_pos));
        settle();
        assertEquals("g2", lastCall("booking_newSubmitBookingOrder").params.get("bookingGoal").replace(",", ""));
        assertEquals("3302", lastCall("booking_newSubmitBookingOrder").params.get("patientId"));
        assertEquals("Goitre", new org.json.JSONArray(lastCall("booking_newSubmitBookingOrder").params.get("diseaseNameArr")).getString(0));
        Intent done = shadowOf(goals).getNextStartedActivity();
        assertEquals(PlusOrderCommitSuccessActity.class.getName(), done.getComponent().getClassName());

        // The success page leads on to the order's detail, which loads that order.
        Activity success = open(PlusOrderCommitSuccessActity.class, done);
        settle();
        tap(success.findViewById(R.id.btn_looking_booking_detail_for_telorder));
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(BookingDetailV1Activity.class.getName(), detail.getComponent().getClassName());
        answer("booking_getOrderDetail", "{errorCode:0,msg:'',content:{statusFlow:[{currentStatus:'1',title:'Submitted'},"
                + "{currentStatus:'2',title:'Awaiting the doctor',subTitle:'Usually within a day',hint:'We will text you',"
                + "btnInfo:[{btnType:'cancelOrder',btnTitle:'Cancel order',btnStatus:'1'},{btnType:'hurryUp',btnTitle:'Hurry up',btnStatus:'2'}]}],"
                + "bookingDoctorInfo:{facultyInfo:{facultyName:'Cardiology',facultyType:'Add-on'},time:'2026-12-20 pm',"
                + "doctorInfo:{doctorName:'Dr Li Na',doctorGrade:'Chief',doctorEducateGrade:'MD'}},"
                + "patientInfo:{patientName:'Wu Lan',sexAge:'F 9',diseaseName:'Goitre'},orderInfo:{freeBookingOrderId:'FB-23',createTime:'2026-12-13'}}}");
        BookingDetailV1Activity booked = open(BookingDetailV1Activity.class, detail);
        settle();
        assertEquals("BO-23", lastCall("booking_getOrderDetail").params.get("intentionId"));
        View content = ((PullToRefreshScrollView) booked.findViewById(R.id.standard_content_container)).getRefreshableView().getChildAt(0);
        assertTrue(shows(content, "Cardiology Add-on"));
        assertTrue(shows(content, "Wu Lan F 9"));
        assertTrue(shows(content, "Usually within a day"));
        assertTrue(shows(content, "订单编号：FB-23"));
        Thread.sleep(1600); // ClickUtils drops a tap within 1.5 s of the last one
        tapText(content, "Hurry up");
        Intent hurry = shadowOf(booked).getNextStartedActivity();
        assertEquals(HurryUpKlActivity.class.getName(), hurry.getComponent().getClassName());
        assertEquals("FB-23", hurry.getStringExtra("freeBookingOrderId"));
    }

    /** A doctor with a grade whose education the server sends as null shows the grade alone. */
    @Test
    public void aDoctorWithAGradeAndNoEducationIsShown() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',doctorGrade:'Chief',doctorEducate:null,"
                + "hospitalName:'Union Hospital',hospitalFacultyName:' Cardiology',doctorAppointStatus:'1',recentPatient:{recentPatientList:[]},"
                + "bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},{month:'1',year:2027,bookingDayList:[]}],appointInfoList:[]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "Chief"));
        assertTrue(shows(page, "Union Hospital Cardiology"));
    }

    /** The order's detail tells a refused change of the phone number as a failure. */
    @Test
    public void aRefusedPhoneChangeOfABookingIsNotToldAsDone() throws Exception {
        signIn();
        answer("booking_getOrderDetail", "{errorCode:0,msg:'',content:{statusFlow:[{currentStatus:'1',title:'Submitted'}],"
                + "patientInfo:{patientName:'Wu Lan',sexAge:'F 9',diseaseName:'Goitre',reservedPhone:'13900001111'},"
                + "orderInfo:{freeBookingOrderId:'FB-23',createTime:'2026-12-13'}}}");
        answer("booking_updateMobile4FreeBooking", "{errorCode:0,msg:'',content:{isSuccess:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookingDetailV1Activity.startBookingDetailActivity(host, "BO-23");
        BookingDetailV1Activity booked = open(BookingDetailV1Activity.class, shadowOf(host).getNextStartedActivity());
        settle();
        Thread.sleep(1600); // ClickUtils drops a tap within 1.5 s of the last one
        assertTrue(tapText(booked.getWindow().getDecorView(), booked.getString(R.string.pre_modify)));
        settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.et_content)).setText("13900002222");
        tap(input.findViewById(R.id.tv_right));
        settle();
        assertEquals("FB-23", lastCall("booking_updateMobile4FreeBooking").params.get("freeBookingOrderId"));
        assertEquals("13900002222", lastCall("booking_updateMobile4FreeBooking").params.get("mobile"));
        assertFalse("修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDoctorWithNoBookableHalfDayIsShownAsNotBookable() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',hospitalName:'Union Hospital',"
                + "hospitalFacultyName:'Cardiology',facultyId:'9',hasBookingOthers:'1',doctorAppointStatus:'2',"
                + "recentPatient:{recentPatientList:[]},bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},"
                + "{month:'1',year:2027,bookingDayList:[]}],appointInfoList:[]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertTrue(shows(page, "该医生暂不可约"));
        assertFalse(shows(page, "立即预约"));
    }

    @Test
    public void aFullDoctorLeadsToTheBookingLanding() throws Exception {
        answer("booking_getDetailByDoctorId", "{errorCode:0,msg:'',content:{doctorName:'Dr Li Na',hospitalName:'Union Hospital',"
                + "hospitalFacultyName:' Cardiology',doctorAppointStatus:'0',openService:'booking',bookingMsg:'All booked this week',otherServiceMsg:'Try a phone consult',bookingButton:'Queue',buttonMsg:'Other doctors',"
                + "recentPatient:{recentPatientList:[]},bookingMonthList:[{month:'12',year:2026,bookingDayList:[]},"
                + "{month:'1',year:2027,bookingDayList:[]}],appointInfoList:[]}}");
        answer("booking_getServiceDisplayLayer", "{errorCode:0,msg:'',content:{doctorCnt:'1200',hospitalCnt:'86',bookingList:["
                + "{patientName:'Zhao',bookingTime:'12-20',hospitalName:'Union Hospital',hospitalFacultyName:'Cardiology',doctorName:'Dr Li',doctorGrade:'Chief'},"
                + "{patientName:'Qian',bookingTime:'12-21',hospitalName:'Ruijin Hospital',hospitalFacultyName:'Neurology',doctorName:'Dr Wu',doctorGrade:'Associate'}]}}");
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorBookingDetailActivity.startDoctorBookingDetail(host, "72", "Dr Li Na");
        DoctorBookingDetailActivity page = open(DoctorBookingDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        // A fully booked doctor explains it; going on opens the booking landing, which loads its figures.
        tap(page.findViewById(R.id.pre_btn_appoint_now));
        settle();
        Dialog full = ShadowDialog.getLatestDialog();
        tap(full.findViewById(R.id.btn_right));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.selvotec.prehospital.booking.search.BookingHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity landing = open(com.selvotec.prehospital.booking.search.BookingHomeActivity.class, next);
        settle();
        assertTrue(lastCall("booking_getServiceDisplayLayer") != null);
        assertTrue(shows(landing, "1200"));

        // Booking now opens the hospital picker; an area without hospitals offers the hot cities, and one loads that city's hospitals.
        answer("booking_getBookingHospitalListByArea", "{errorCode:0,msg:'',content:[]}");
        tap(landing.findViewById(R.id.pre_begin_book));
        Activity picker = open(com.selvotec.prehospital.booking.search.SelectHospitalActivity.class, shadowOf(landing).getNextStartedActivity());
        settle();
        tap(picker.findViewById(R.id.pre_hot_city_shanghai));
        settle();
        assertEquals("上海", lastCall("booking_getBookingHospitalListByArea").params.get("areaName"));
    }

    /** A hospital's departments list; one opens its doctors, and the help button the hospital-pool intro. */
    @Test
    public void theHospitalPoolIntroChecksTheFreeQuotaBeforeThePatientStep() throws Exception {
        signIn();
        answer("intention_isCanFreeCommit", "{errorCode:0,msg:'',content:{isCanFreeCommit:1}}");
        answer("booking_getFacultyListByHospital", "{errorCode:0,msg:'',content:{hospitalFacultyList:["
                + "{hospitalFacultyId:'f-1',hospitalFacultyName:'Cardiology'},{hospitalFacultyId:'f-2',hospitalFacultyName:'Neurology'}]}}");
        answer("booking_isShowHospitalPool", "{errorCode:0,msg:'',content:{isShow:'1'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as a hospital of the booking hospital list opens its departments
        SelectFacultyActivity.startActivityForBookingPool(host, "Union Hospital", "h-31", "action_from_home");
        Activity faculties = open(SelectFacultyActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("h-31", lastCall("booking_getFacultyListByHospital").params.get("hospitalId"));
        assertEquals("h-31", lastCall("booking_isShowHospitalPool").params.get("hospitalId"));
        ListView departments = listShowing(faculties.getWindow().getDecorView(), "Neurology");
        assertTrue(shows(departments, "Cardiology"));
        assertTrue(tapText(departments.getAdapter().getView(1, null, departments), "Neurology"));
        Intent doctors = shadowOf(faculties).getNextStartedActivity();
        assertEquals(com.selvotec.prehospital.booking.search.GetAllDoctorActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("f-2", doctors.getStringExtra("facultyId"));
        tap(faculties.findViewById(R.id.help_find_doctor_entry_fab));
        Intent intro = shadowOf(faculties).getNextStartedActivity();
        assertEquals(BookingPoolIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        Activity page = open(BookingPoolIntroduceActivity.class, intro);
        tap(page.findViewById(R.id.btn_help_find_doctor_now));
        settle();
        assertEquals("APPOINTMENT_POOL", lastCall("intention_isCanFreeCommit").params.get("fromPage"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PatientInfoSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h-31", next.getStringExtra("hospitalId"));
    }

    /** The hospital pool's patient step sends a patient with incomplete data, with no document type stored, on to complete it. */
    @Test
    public void theHospitalPoolSendsAnIncompletePatientToCompleteIt() throws Exception {
        signIn();
        answer("user_getDefaultPatientByUserId", "{errorCode:0,msg:'',content:{id:'3302',name:'Wu Lan',realName:'Wu Lan',sex:'0',age:'9',type:'1'}}");
        answer("booking_isHasOldDiseaseAndDataCompleted", "{errorCode:0,msg:'',content:{hasOldDisease:'0',isDataCompleted:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatientInfoSubmitActivity.startActivity(host, "Union Hospital", "h-31");
        PatientInfoSubmitActivity page = open(PatientInfoSubmitActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("3302", lastCall("booking_isHasOldDiseaseAndDataCompleted").params.get("patientId"));
        tap(page.findViewById(R.id.rlayout_booking_pool_disease_name));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("diseaseName", "Goitre"));
        ((android.widget.EditText) page.findViewById(R.id.edt_booking_pool_describe_disease)).setText("A swelling at the front of the neck for three months");
        settle();
        tap(page.findViewById(R.id.booking_pool_next_step_button));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddPatientActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = open(AddPatientActivity.class, next);
        settle();
        assertTrue(shows(edit, "Wu Lan"));
    }

    /** The disease page of a new patient's order shows the order's photos once each, also after a turn of the device rebuilds it. */
    @Test
    public void theDiseasePageKeepsTheOrdersPhotosOnceWhenRebuilt() throws Exception {
        signIn();
        PlusOrderEntity order = new PlusOrderEntity();
        order.setUserId("1001");
        order.setPatientId("3302");
        ArrayList<BaseEntity> photos = new ArrayList<>();
        for (String id : new String[] {"A27", "A28"}) {
            PhotoEntity photo = new PhotoEntity();
            photo.server_id = id;
            photo.net_url = "https://img.example/" + id + ".jpg";
            photos.add(photo);
        }
        order.setPhotoEntities(photos);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DescribeDiseaseActivity.startDescribeDiseaseActivityForResult(host, order, 1);
        ActivityController<DescribeDiseaseActivity> page = Robolectric.buildActivity(DescribeDiseaseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        page.recreate();
        AddPhotoFragment grid = (AddPhotoFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.describeDiseaseFragment)
                .getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        assertEquals(2, grid.getListData().size());
    }

    /** A hospital's departments, opened from home without a network, keep their error page once the help button's request fails too. */
    @Test
    public void theDepartmentsKeepTheirErrorPageWithoutANetwork() throws Exception {
        signIn();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectFacultyActivity.startActivityForBookingPool(host, "Union Hospital", "h-31", "action_from_home");
        Activity faculties = open(SelectFacultyActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(faculties, "\u7f51\u7edc\u672a\u8fde\u63a5"));
    }

    /** A failed hospital list shows why instead of loading on, and a retry on it asks again for the located city's hospitals and lists them. */
    @Test
    public void aRetryAfterAFailedHospitalListAsksForTheLocatedCityAgain() throws Exception {
        answer("booking_getBookingHospitalListByArea", "{errorCode:1,msg:'Hospitals are busy, try later',content:[]}");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u4e0a\u6d77\u5e02", "\u4e0a\u6d77\u5e02", "\u5f90\u6c47\u533a");
        LocationClient.setLocation(here);
        Activity picker;
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SelectHospitalActivity.startActivity(host, "\u5317\u4eac", "2");
            picker = open(SelectHospitalActivity.class, shadowOf(host).getNextStartedActivity());
            settle();
        } finally {
            LocationClient.setLocation(null);
        }
        assertEquals("\u4e0a\u6d77", lastCall("booking_getBookingHospitalListByArea").params.get("areaName"));

        answer("booking_getBookingHospitalListByArea", "{errorCode:0,msg:'',content:["
                + "{areaName:'Xuhui',hospitalCnt:'2',hospitals:[{hospitalId:'h-31',hospitalName:'Ruijin Hospital',gradeStr:'3A',doctorCnt:'40'},{hospitalId:'h-32',hospitalName:'Zhongshan Hospital',gradeStr:'3A',doctorCnt:'35'}]},"
                + "{areaName:'Pudong',hospitalCnt:'1',hospitals:[{hospitalId:'h-33',hospitalName:'Renji Hospital',gradeStr:'3A',doctorCnt:'28'}]}]}");
        assertTrue(shows(picker, "Hospitals are busy, try later"));
        assertTrue(tapText(picker.getWindow().getDecorView(), "Hospitals are busy, try later"));
        settle();
        assertEquals("\u4e0a\u6d77", lastCall("booking_getBookingHospitalListByArea").params.get("areaName"));
        assertTrue(shows(picker, "Ruijin Hospital"));
    }
}
