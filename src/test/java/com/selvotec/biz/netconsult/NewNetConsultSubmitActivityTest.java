package com.selvotec.biz.netconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.FreeconslutIntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.biz.netconsult.entity.NetEntity;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.FConSucWithDoctorBusinessActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.OnlineSeeDoctorListActivityNew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/**
 * The route "homePage/freeClinic" opens the text consultation form as a free consultation; its steps take the
 * patient, the illness and its history, and the last one offers the consultation's products.
 */
public class NewNetConsultSubmitActivityTest extends AppTest {

    @Test
    public void freeClinicOpensTheFormAsAFreeConsultation() throws Exception {
        answerThePatients();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/freeClinic", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFree", false));
        NewNetConsultSubmitActivity form = open(NewNetConsultSubmitActivity.class, next);
        settle();

        assertEquals("1", lastCall("netcase_gettitles").params.get("isFreeConsult"));
        assertEquals("0", lastCall("netcase_gettitles").params.get("isQuick"));
        assertTrue(shows(form, "Gao Yu"));
        tap(step(form).findViewById(R.id.btn_next));
        assertEquals("请选择患者", ShadowToast.getTextOfLatestToast());
        chooseTheSecondPatient(form);
        assertEquals("pp2", lastCall("booking_getFlow").params.get("patientId"));

        describeTheIllness(form);
        answer("netcase_showChooseProducts", "{errorCode:0,msg:'',content:{}}");
        assertNull(lastCall("netcase_showChooseProducts"));
        tap(step(form).findViewById(R.id.btn_submit));
        settle();
        assertTrue(lastCall("netcase_showChooseProducts") != null);
        Intent products = shadowOf(form).getNextStartedActivity();
        assertEquals(NetConsultTipActivity.class.getName(), products.getComponent().getClassName());

        NewNetConsultSubmitActivity again = open(NewNetConsultSubmitActivity.class, next);
        settle();
        tap(again.getLeftBackItem().getContentView());
        assertTrue(again.isFinishing());

        // The patient has an earlier case with two check photos: its copy is sent as it is with 直接提交.
        answer("netcase_isNeedJumpBingLi", "{errorCode:0,msg:'',content:{isJumpBingLi:'1',sourceId:'c9',sourceType:'netcase'}}");
        answer("netcase_getBingLiInfo4FastCommit", "{errorCode:0,msg:'',content:{title:'Use the case of May 2?',"
                + "btnList:{leftBtn:'重新填写',rightBtn:'直接提交'},patientInfo:{patientName:'Gao Yu',sexAge:'女 6岁'},"
                + "bingliInfo:{diseaseNameList:[{id:'d2',diseaseName:'Urticaria'}],conditionList:[{conditionDesc:'Itchy wheals'}],"
                + "checkAttachmentInfo:[{id:'R1',url:'https://img.example/R1.jpg'},{id:'R2',url:'https://img.example/R2.jpg'}]}}}");
        Backend.Call offered = lastCall("netcase_showChooseProducts");
        NewNetConsultSubmitActivity copy = open(NewNetConsultSubmitActivity.class, next);
        settle();
        chooseTheSecondPatient(copy);
        assertEquals(BingliCopyFragment.class, current(copy).getClass());
        assertTrue(hasRoom(step(copy).findViewById(R.id.tv_use_bingli)));
        assertTrue(tapText(step(copy), "直接提交"));
        settle();
        assertNotSame(offered, lastCall("netcase_showChooseProducts"));
    }

    /**
     * A phone doctor's booking button opens the phone case form (as TelOrderBookFragment does); the same steps
     * end with the phone number to be called on, and the committed case goes to the cashier.
     */
    @Test
    public void thePhoneCaseEndsWithTheNumberToCallAndTheCashier() throws Exception {
        answerThePatients();
        answer("netconsult_isNeedOldPatientProve", "{errorCode:0,msg:'',content:{isNeedProve:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewNetConsultSubmitActivity.startTelCase(host, "d3", "Dr Ma", "p10", "s3");
        NewNetConsultSubmitActivity form = open(NewNetConsultSubmitActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("d3", lastCall("netcase_getDoctorInfo").params.get("doctorId"));
        chooseTheSecondPatient(form);
        assertEquals("p10", lastCall("netconsult_isNeedOldPatientProve").params.get("productId"));
        describeTheIllness(form);
        tap(step(form).findViewById(R.id.btn_submit));
        settle();

        assertEquals(ConfirmPhoneFragment.class, current(form).getClass());
        EditText mobile = (EditText) step(form).findViewById(R.id.et_mobile);
        mobile.setText("1381234567");
        tap(step(form).findViewById(R.id.btn_next));
        assertEquals("请输入11位数字", ShadowToast.getTextOfLatestToast());
        settle();
        answer("netcase_commit", "{errorCode:0,msg:'',content:{orderId:'T-7788',needPay:'1'}}");
        answer("telorder_getTelPurchaseOrderCashierParams", "{errorCode:0,msg:'',content:{totalOrderId:'TO-7788',orderName:'Phone consultation',"
                + "orderType:'tel',price:'60',maxPayTime:'1800',doctorName:'Dr Ma'}}");
        mobile.setText("13812345678");
        tap(step(form).findViewById(R.id.btn_next));
        settle();
        Backend.Call commit = lastCall("netcase_commit");
        assertEquals("pp2", commit.params.get("patientId"));
        assertEquals("d3", commit.params.get("doctorId"));
        assertEquals("p10", commit.params.get("productId"));
        assertTrue(commit.params.get("diseaseList").contains("Urticaria"));
        assertTrue(commit.params.get("conditionDescList").contains("worse at night"));
        assertTrue(commit.params.get("medicalHistoryList").contains("Appendix removed in 2015"));
        assertTrue(commit.params.get("patientAttachmentList").contains("R1"));
        assertTrue(commit.params.get("patientAttachmentList").contains("D1"));
        assertEquals("T-7788", lastCall("telorder_getTelPurchaseOrderCashierParams").params.get("purchaseOrderId"));
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(60.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);
    }

    /**
     * The route "homePage/onlineSeeDoctor" lists the doctors to consult; a failed list shows its message over the list
     * and a tap on it asks again; a doctor's row opens the doctor's page for the text consultation.
     */
    @Test
    public void onlineSeeDoctorListsTheDoctorsToChoose() throws Exception {
        answer("disease_getNewClinicDoctorList", "{errorCode:1,msg:'The doctors are resting',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/onlineSeeDoctor", 257);
        Activity page = open(OnlineSeeDoctorListActivityNew.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "图文问诊"));
        assertTrue(shows(page, "The doctors are resting"));

        answer("disease_getNewClinicDoctorList", "{errorCode:0,msg:'',content:{doctorList:["
                + "{doctorId:'d291',spaceId:'s291',name:'Dr Lin Hao',specialize:'Psoriasis, eczema',recommendStatus:'1',recommendIndex:'92',rankType:'1',effect:'95%',attitude:'90%',isSanJia:'1',fullGrade:'Chief',hospitalFacultyFullName:'Riverside Dermatology',productInfo:{isOpenText:'1',textPrice:'40'}},"
                + "{doctorId:'d292',spaceId:'s292',name:'Dr Mo Qing',specialize:'Acne',recommendStatus:'0',recommendIndex:'88',rankType:'1',effect:'91%',attitude:'96%',isSanJia:'0',fullGrade:'Attending',hospitalFacultyFullName:'Hillside Clinic Dermatology',productInfo:{isOpenText:'1',textPrice:'20'}}]},"
                + "pageInfo:{pageCount:'1'}}");
        assertTrue(tapText(page.getWindow().getDecorView(), "The doctors are resting"));
        settle();
        assertEquals("1", lastCall("disease_getNewClinicDoctorList").params.get("pageId"));
        assertFalse(shows(page, "The doctors are resting"));
        ListView doctors = (ListView) page.findViewById(R.id.lv_doctor);
        doctors.setSelection(2); // the user scrolls down to the second doctor
        shadowOf(Looper.getMainLooper()).idle();
        tap(laidOutRowShowing(doctors, "Dr Mo Qing"));
        Intent doctor = shadowOf(page).getNextStartedActivity();
        assertEquals(DoctorPersonalDetailsActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("d292", doctor.getStringExtra("doctorId"));
        assertEquals("netcase", doctor.getStringExtra("serviceType"));
        tap(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    /** After a free consultation the doctor's offer page sends 收藏 (the right button) as a collected order and goes on. */
    @Test
    public void theOfferPagesRightButtonCollectsTheOrderAndGoesOn() throws Exception {
        signIn();
        answer("evection_bookingorder", "{errorCode:0,msg:'',content:{orderId:'LC-61'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetEntity net = new NetEntity();
        net.netId = "n61";
        net.address = "Riverside";
        FConSucWithDoctorBusinessActivity.startActivity(host, "d61", "Dr Lu", "Eczema", "I-61", net, new GetHelpForIntentionEntity(), 101);
        Activity offer = open(FConSucWithDoctorBusinessActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        settle();
        tap(offer.findViewById(R.id.right_btn));
        settle();
        assertEquals("1", lastCall("evection_bookingorder").params.get("isCollect"));
        assertEquals("n61", lastCall("evection_bookingorder").params.get("netId"));
        assertEquals(FreeconslutIntentionSuccessActivity.class.getName(),
                shadowOf(offer).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A patient with no hospital on file adds one in the hospital step's form; the history step's 放化疗史 label ticks its box. */
    @Test
    public void aPatientWithoutHospitalsAddsOneAndTicksTheSecondOperation() throws Exception {
        answerThePatients();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/freeClinic", -1);
        NewNetConsultSubmitActivity form = open(NewNetConsultSubmitActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        chooseTheSecondPatient(form);
        tap(step(form).findViewById(R.id.btn2));
        settle();
        tapText(step(form), "Urticaria");
        settle();
        tap(step(form).findViewById(R.id.ll_choice_disease_root).findViewById(R.id.btn_next));
        settle();
        assertEquals(HospitalFragment.class, current(form).getClass());
        tap(step(form).findViewById(R.id.btn_yes));
        settle();
        ((EditText) step(form).findViewById(R.id.et_hospital)).setText("Riverside Hospital");
        ((EditText) step(form).findViewById(R.id.et_faculty)).setText("Dermatology");
        tap(step(form).findViewById(R.id.btn_save));
        settle();
        tap(step(form).findViewById(R.id.ll_choice_hospital_root).findViewById(R.id.btn_next));
        settle();
        assertEquals(CheckReportFragment.class, current(form).getClass());
        assertEquals("Riverside Hospital", form.mSubmitData.hospitalList.get(0).hospitalName);
        assertTrue(tapText(step(form), "\u6ca1\u6709"));
        settle();
        assertTrue(tapText(step(form), "\u6ca1\u6709"));
        settle();
        assertEquals(PastMedicalHistoryFragment.class, current(form).getClass());
        assertTrue(tapText(step(form), "\u6709"));
        settle();
        tap(step(form).findViewById(R.id.tv_operation_second));
        assertTrue(((android.widget.CheckBox) step(form).findViewById(R.id.cb_operation_second)).isChecked());
    }

    private static void answerThePatients() throws Exception {
        signIn();
        answer("intention_allowQuestion", "{errorCode:0,msg:'',content:{isAllowQuestion:'1',canAllowQuestion:'1'}}");
        answer("netcase_getPatientList", "{errorCode:0,msg:'',content:[{patientId:'pp1',patientName:'Gao Ming',patientAge:'35',patientSex:'男'},"
                + "{patientId:'pp2',patientName:'Gao Yu',patientAge:'6',patientSex:'女'}]}");
        answer("booking_getFlow", "{errorCode:0,msg:'',content:{caseId:'0',consultId:'0',intentionId:'0'}}");
        answer("netcase_getPatientDiseaseList", "{errorCode:0,msg:'',content:{diseaseList:[{id:'d1',diseaseName:'Eczema'},{id:'d2',diseaseName:'Urticaria'}]}}");
    }

    private static void chooseTheSecondPatient(NewNetConsultSubmitActivity form) throws Exception {
        RecyclerView patients = (RecyclerView) step(form).findViewById(R.id.patient_container);
        patients.measure(0, 0);
        patients.layout(0, 0, 480, 1600);
        tap(patients.findViewHolderForAdapterPosition(1).itemView);
        tap(step(form).findViewById(R.id.btn_next));
        settle();
    }

    /** Answers the steps from how long the illness lasts to the help hoped for, as the user fills them. */
    private static void describeTheIllness(NewNetConsultSubmitActivity form) throws Exception {
        // How long, which disease, no hospital, no report, no medicine, a past operation, no allergy.
        assertEquals(HowLongFragment.class, current(form).getClass());
        tap(step(form).findViewById(R.id.btn2));
        settle();
        assertTrue(shows(form, "Urticaria"));
        tapText(step(form), "Urticaria");
        settle();
        tap(step(form).findViewById(R.id.ll_choice_disease_root).findViewById(R.id.btn_next));
        settle();
        assertEquals(HospitalFragment.class, current(form).getClass());
        tap(step(form).findViewById(R.id.btn_no));
        settle();
        // The report step: "有", then "+" opens the photo wall for the report photos.
        assertEquals(CheckReportFragment.class, current(form).getClass());
        assertTrue(tapText(step(form), "\u6709"));
        tapThePhotoPlus(step(form));
        answerThePhotoWall(form, "R1");
        settle();
        tap(step(form).findViewById(R.id.btn_next));
        settle();
        assertEquals(MedicationSituationFragment.class, current(form).getClass());
        assertTrue(tapText(step(form), "\u6ca1\u6709"));
        settle();
        assertEquals(PastMedicalHistoryFragment.class, current(form).getClass());
        assertTrue(tapText(step(form), "\u6709"));
        settle();
        tap(step(form).findViewById(R.id.tv_operation));
        ((EditTextPlus) step(form).findViewById(R.id.et_operation)).setText("Appendix removed in 2015");
        settle();
        tap(step(form).findViewById(R.id.tv_save));
        settle();
        assertTrue(shows(step(form), "Appendix removed in 2015"));
        tap(step(form).findViewById(R.id.btn_next));
        settle();
        assertEquals(NetCaseAllergyInputFragment.class, current(form).getClass());
        tapText(step(form), "\u6ca1\u6709"); // the radio answers through its checked-change listener, not a click listener
        settle();

        assertEquals(NetCaseDiseaseDescInputFragment.class, current(form).getClass());
        EditTextPlus desc = (EditTextPlus) step(form).findViewById(R.id.edit_disease_desc);
        desc.setText("Itchy arms");
        tap(step(form).findViewById(R.id.btn_next_step));
        assertEquals("少于20字医生不容易注意到呢~", ShadowToast.getTextOfLatestToast());
        settle();
        desc.setText("Itchy wheals on both arms and the back for two weeks, worse at night");
        tapThePhotoPlus(step(form));
        answerThePhotoWall(form, "D1");
        settle();
        tap(step(form).findViewById(R.id.btn_next_step));
        settle();
        assertEquals(NetCaseFinalStepFragment.class, current(form).getClass());
        ((EditTextPlus) step(form).findViewById(R.id.edt_what_help)).setText("Which cream helps?");
        ((EditTextPlus) step(form).findViewById(R.id.edt_title)).setText("Urticaria for two weeks");
    }

    private static NNCBaseFragment current(NewNetConsultSubmitActivity form) {
        return (NNCBaseFragment) form.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View step(NewNetConsultSubmitActivity form) {
        return current(form).getView();
    }
}
