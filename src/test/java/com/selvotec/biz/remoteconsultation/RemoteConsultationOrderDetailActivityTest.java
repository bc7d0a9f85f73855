package com.selvotec.biz.remoteconsultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.order.PatientListActivity;
import com.selvotec.biz.vip.order.PatientListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * The route "remoteConsult/detail" opens a remote video consultation order and loads it by its id; an expert of
 * the remote expert list is booked with a patient, disease, area and purposes, and the order goes to the cashier; the
 * list's 科室 menu closes under a finger on its dim, and a faculty picked there narrows the experts.
 */
public class RemoteConsultationOrderDetailActivityTest extends AppTest {

    @Test
    public void theRouteLoadsTheRemoteConsultationOrder() throws Exception {
        // A visited order offers its rating (去评价).
        answer("patientadvisory_getadvisoryvideodetail", "{errorCode:0,msg:'',content:{advisoryId:'404',decStatus:'0',"
                + "isShowComment:'1',commentDesc:'\u53bb\u8bc4\u4ef7'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://remoteConsult/detail?advisoryId=404", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RemoteConsultationOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(RemoteConsultationOrderDetailActivity.class, next);
        settle();

        assertEquals("404", lastCall("patientadvisory_getadvisoryvideodetail").params.get("advisoryId"));

        // After the visit the order is rated: the stars choose the tags, which go with the comment.
        signIn();
        answer("patientadvisory_advisorycomment", "{errorCode:0,msg:'',content:{titleContent:'How was the visit?',"
                + "doctorInfo:{spaceId:'6601',doctorName:'Dr Bai',hospitalName:'Capital Hospital',hospitalFacultyName:'Neurology'},"
                + "starTagList:[{tagId:'21',tagName:'Clear plan',star:5},{tagId:'22',tagName:'Kind',star:5},{tagId:'23',tagName:'Late',star:2}]}}");
        tap(detail.findViewById(R.id.tv_to_evaluate));
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(RemoteEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        Activity review = open(RemoteEvaluateActivity.class, rate);
        settle();
        assertEquals("404", lastCall("patientadvisory_advisorycomment").params.get("advisoryId"));
        assertTrue(shows(review, "Dr Bai"));
        ((android.widget.RatingBar) review.findViewById(R.id.rating_star)).setRating(5);
        android.widget.GridView tags = (android.widget.GridView) review.findViewById(R.id.gv_comment_tag);
        assertEquals(2, tags.getAdapter().getCount());
        tags.performItemClick(null, 1, tags.getAdapter().getItemId(1));
        ((com.selvotec.biz.netconsult.widget.EditTextPlus) review.findViewById(R.id.edit_comment)).setText("Clear answers");
        tap(review.findViewById(R.id.btn_submit));
        settle();
        Backend.Call sent = lastCall("patientadvisory_submitadvisorycomment");
        assertEquals("5", sent.params.get("star"));
        assertEquals("22", sent.params.get("tagIds"));
        assertEquals("Clear answers", sent.params.get("comment"));
    }

    @Test
    public void theFacultyMenuClosesUnderAFingerOnItsDimAndAPickedFacultyNarrowsTheExperts() throws Exception {
        StringBuilder faculties = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            faculties.append(i > 1 ? "," : "").append("{facultyId:'F" + i + "',facultyName:'Faculty" + i + "',cnt:'2',"
                    + "secondLevelFacultyList:[{facultyId:'F" + i + "1',facultyName:'Clinic" + i + "'}]}");
        }
        answer("patientadvisory_departmentList", "{errorCode:0,msg:'',content:[" + faculties + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConsulationDoctorListActivity.startActivity(host);
        RemoteConsulationDoctorListActivity list = open(RemoteConsulationDoctorListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        touch(list.findViewById(R.id.ll_disease_office));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        touch(menu.getContentView().findViewById(R.id.v_alpha_area));
        assertFalse(menu.isShowing());

        touch(list.findViewById(R.id.ll_disease_office));
        ListView first = (ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_left);
        first.setSelection(8); // the user scrolls down to the last faculty
        shadowOf(Looper.getMainLooper()).idle();
        touch(laidOutRowShowing(first, "Faculty9"));
        touch(laidOutRowShowing((ListView) menu.getContentView().findViewById(R.id.ptt_maplistview_rght), "Clinic9"));
        settle();
        assertFalse(menu.isShowing());
        assertEquals("F9", lastCall("patientadvisory_doctorList").params.get("firstFacultyId"));
        assertEquals("F91", lastCall("patientadvisory_doctorList").params.get("secondFacultyId"));
    }

    @Test
    public void anExpertOfTheListIsBookedAndTheOrderGoesToTheCashier() throws Exception {
        signIn();
        answer("patientadvisory_doctorList", "{errorCode:0,msg:'',content:{doctorList:["
                + "{spaceId:'6601',doctorId:'501',doctorName:'Dr Bai',hospitalName:'Capital Hospital',hospitalFacultyName:'Neurology'},"
                + "{spaceId:'6602',doctorId:'502',doctorName:'Dr Kong',hospitalName:'West Hospital',hospitalFacultyName:'Cardiology'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConsulationDoctorListActivity.startActivity(host);
        RemoteConsulationDoctorListActivity list = open(RemoteConsulationDoctorListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertNotNull(lastCall("patientadvisory_doctorList"));
        assertTrue(shows(list, "Dr Kong"));

        // The first expert's remote clinic, and on to the order form with its price.
        answer("patientadvisory_remoteClinic", "{errorCode:0,msg:'',content:{spaceInfo:{spaceName:'Dr Bai',hospitalName:'Capital Hospital',"
                + "facultyName:'Neurology'},remoteWay:[{name:'Video visit',price:'260\u5143/\u6b21',remoteText:'30 minutes'}],"
                + "serviceFlow:'Book, pay, meet',completeCnt:'12',bookingSpaceName:'Dr Bai'}}");
        answer("patientadvisory_loadAreas", "{errorCode:0,msg:'',content:["
                + "{name:'Beijing',children:[{name:'Beijing',children:[{name:'Haidian'},{name:'Chaoyang'}]}]},"
                + "{name:'Hebei',children:[{name:'Baoding',children:[{name:'Lianchi'}]},{name:'Tangshan',children:[{name:'Lubei'}]}]}]}");
        RemoteConsulationDoctorListFragment experts = (RemoteConsulationDoctorListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_doctor_list);
        experts.getListView().performItemClick(null, 0, 0);
        Intent clinicIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("6601", clinicIntent.getStringExtra("spaceId"));
        Activity clinic = open(RemoteConsultationDoctorServiceActivity.class, clinicIntent);
        settle();
        assertEquals("6601", lastCall("patientadvisory_remoteClinic").params.get("spaceId"));
        assertTrue(shows(clinic, "Video visit"));
        tap(clinic.findViewById(R.id.tv_next));
        Intent formIntent = shadowOf(clinic).getNextStartedActivity();
        assertEquals(RemoteConsultationOrderFillActivity.class.getName(), formIntent.getComponent().getClassName());
        ActivityController<RemoteConsultationOrderFillActivity> form = Robolectric.buildActivity(
                RemoteConsultationOrderFillActivity.class, formIntent).setup();
        Activity page = form.get();
        settle();
        assertTrue(shows(page, "260\u5143"));

        // The patient is chosen from the user's patients.
        answer("user_getPatientsByUserId", "{errorCode:0,msg:'',content:[{id:'70',name:'Wu Hua',realName:'Wu Hua',sex:'0',age:'58',mobile:'13900000070'},"
                + "{id:'71',name:'Wu Min',realName:'Wu Min',sex:'1',age:'60',mobile:'13900000071'}]}");
        tap(page.findViewById(R.id.tv_patient_name));
        settle();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PatientListActivity.class.getName(), pick.getComponent().getClassName());
        PatientListActivity patients = open(PatientListActivity.class, pick);
        settle();
        ((PatientListFragment) patients.getSupportFragmentManager().findFragmentById(R.id.vip_patient_list_fragment))
                .getListView().performItemClick(null, 1, 1);
        tap(patients.findViewById(R.id.btn_confirm));
        shadowOf(page).receiveResult(pick, shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
        assertTrue(shows(page, "Wu Min"));

        // The disease, the patient's area (the second province) and the purposes.
        ((EditText) page.findViewById(R.id.et_disease_name)).setText("Epilepsy");
        tap(page.findViewById(R.id.tv_city));
        shadowOf(Looper.getMainLooper()).idle(); // the area dialog shows
        View areas = ShadowDialog.getLatestDialog().findViewById(R.id.wheel1).getRootView();
        ((WheelView) areas.findViewById(R.id.wheel1)).setCurrentItem(1);
        tap(areas.findViewById(R.id.tv_confirm));
        assertTrue(shows(page, "Hebei Baoding Lianchi"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("\u8bf7\u9009\u62e9\u95ee\u8bca\u76ee\u7684", ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.tv_confirm)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.tv_give_suggest)).setChecked(true);
        // In hospital, the form asks for the hospital; the other choice hides that part again.
        ((RadioButton) page.findViewById(R.id.tv_in_hospital)).setChecked(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_in_hospital).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("\u8bf7\u586b\u5199\u4f4f\u9662\u4fe1\u606f", ShadowToast.getTextOfLatestToast());
        ((RadioButton) page.findViewById(R.id.tv_not_in_hospital)).setChecked(true);
        assertEquals(View.GONE, page.findViewById(R.id.ll_in_hospital).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        answer("patientadvisory_SubmitAdvisoryVideo", "{errorCode:0,msg:'',content:{success:'1',advisoryId:'A-3501',totalOrderId:'T-3501',"
                + "orderName:'Remote video visit',spaceName:'Dr Bai',payTime:'1800',price:'260'}}");
        tap(page.findViewById(R.id.tv_submit));
        shadowOf(Looper.getMainLooper()).idle(); // the confirmation shows
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive);
        assertTrue(shows(sheet.getRootView(), "\u8fdc\u7a0b\u95e8\u8bca\u670d\u52a1\u9700\u8981\u672c\u5730\u533b\u751f\u534f\u52a9"));
        tap(sheet);
        settle();
        Backend.Call submit = lastCall("patientadvisory_SubmitAdvisoryVideo");
        assertEquals("6601", submit.params.get("spaceId"));
        assertEquals("71", submit.params.get("patientId"));
        assertEquals("13900000071", submit.params.get("phone"));
        assertEquals("Epilepsy", submit.params.get("diagnose"));
        assertEquals("\u660e\u786e\u8bca\u65ad,\u6cbb\u7597\u5efa\u8bae", submit.params.get("diseaseDesc"));
        assertEquals("Hebei", submit.params.get("province"));
        assertEquals("Lianchi", submit.params.get("district"));
        assertEquals("0", submit.params.get("inHospital"));
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T-3501", pay.getStringExtra("OrderNumber"));
        assertEquals(260.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);

        // Once paid, the success page tells the steps for a patient not in hospital, and the assistant's hours.
        answer("patientadvisory_paySuccess", "{errorCode:0,msg:'',content:{text:'Your assistant will call you',time:'9:00-18:00'}}");
        shadowOf(page).receiveResult(pay, 1, null);
        Intent paid = shadowOf(page).getNextStartedActivity();
        assertEquals(RemoteConsultationPaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        Activity success = open(RemoteConsultationPaySuccessActivity.class, paid);
        settle();
        assertTrue(shows(success, "\u533b\u52a9\u4e3a\u60a8\u5b89\u6392\u672c\u5730\u533b\u751f\u534f\u52a9"));
        assertTrue(shows(success, "\u672c\u5730\u533b\u751f\u5904\u9762\u8bca"));
        assertTrue(shows(success, "Your assistant will call you"));
    }

    @Test
    public void theSuccessPageOpensTheOrderOnlyWhenItCloses() throws Exception {
        signIn();
        answer("patientadvisory_paySuccess", "{errorCode:0,msg:'',content:{text:'Your assistant will call you',time:'9:00-18:00'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConsultationPaySuccessActivity.startActivity(host, "A-3502", true);
        ActivityController<RemoteConsultationPaySuccessActivity> success = Robolectric.buildActivity(
                RemoteConsultationPaySuccessActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        // Turning the phone makes the page anew; it stays, and nothing opens over it.
        success.recreate();
        settle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(shows(success.get(), "Your assistant will call you"));

        // 查看订单详情 closes it and opens the order's detail over the order lists.
        tap(success.get().findViewById(R.id.tv_enter_detail));
        success.pause().stop().destroy();
        Intent detail = shadowOf(host).getNextStartedActivity(); // the last one started
        assertEquals(RemoteConsultationOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A-3502", detail.getStringExtra("advisoryId"));
        assertEquals(MyOrderIntegrateV2Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The remote clinic's introduction left by back no longer waits for the payment's end. */
    @Test
    public void theIntroductionLeftByBackNoLongerWaitsForThePayment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConsultationIntroduceActivity.startActivity(host, "D-7", "S-7");
        ActivityController<RemoteConsultationIntroduceActivity> intro = Robolectric.buildActivity(
                RemoteConsultationIntroduceActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("remotePaySuccess")));
        intro.get().onBackPressed();
        intro.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("remotePaySuccess")));
    }
}
