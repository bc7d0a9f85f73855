package com.selvotec.ptt.medical.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.pns.DistributeActivity;
import com.selvotec.ptt.medical.diary.entity.AbnormalSituationEntity;
import com.selvotec.ptt.medical.medicinechest.MedicineDetailFragment;
import com.selvotec.ptt.medical.medicinechest.MedicineDetaileActivity;
import com.selvotec.ptt.medical.medicinechest.StopMedicineReasonActivity;
import com.selvotec.ptt.qrscan.codescan.ManualInputMedicineActivity;
import com.selvotec.ptt.qrscan.codescan.PictureChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/** A medication-diary push opens the patient's diary, which lists the journal entries; a chest medicine is stopped. */
public class DiaryHomeActivityTest extends AppTest {

    @Test
    public void aDiaryPushOpensThePatientsJournal() throws Exception {
        signIn();
        answer("medicinediary_getMedicineJournalList", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageSize:'10',pageCount:'1',"
                + "recordCount:'1'},content:[{type:'abnormal',medicineJournalId:'5',doTime:'1780000000',abnormalInfo:'Headache',relatedMedicine:'Aspirin'}]}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("is_frompush", true)
                .putExtra("module", "medicineJournal").putExtra("cm", "am").putExtra("patientId", "31").putExtra("patientName", "Li Si");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        settle();
        Intent distribute = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DistributeActivity.class.getName(), distribute.getComponent().getClassName());
        Activity dispatcher = open(DistributeActivity.class, distribute);
        Intent diary = shadowOf(dispatcher).getNextStartedActivity();

        Activity page = open(DiaryHomeActivity.class, diary);
        settle();

        assertEquals("31", lastCall("medicinediary_getMedicineJournalList").params.get("patientId"));
        assertTrue(shows(page, "Li Si"));
        assertTrue(shows(page, "相关药物：Aspirin"));
    }

    /** A journal entry opens its detail, though the server leaves the entry's description out. */
    @Test
    public void anEntryWithoutADescriptionOpensItsDetail() throws Exception {
        signIn();
        answer("medicinediary_getMedicineJournalList", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageSize:'10',pageCount:'1',"
                + "recordCount:'1'},content:[{type:'abnormal',medicineJournalId:'5',doTime:'1780000000',abnormalInfo:'Headache',relatedMedicine:'Aspirin'}]}");
        answer("medicinediary_getMedicineJournalDetail", "{errorCode:0,msg:'',content:{medicineJournalId:'5',patientId:'P21',doTime:'1780000000',"
                + "drugName:'Aspirin',pageHomeInfo:{type:'abnormal',abnormalInfo:'Headache',relatedMedicine:'Aspirin'}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryHomeActivity.class)
                .putExtra("patientId", "P21").putExtra("patientName", "Wang Fang");
        Activity diary = open(DiaryHomeActivity.class, intent);
        settle();
        tap(laidOutRowShowing(listShowing(diary.getWindow().getDecorView(), "Headache"), "Headache").findViewById(R.id.ll_condition));
        Activity entry = open(DiaryDetialActivity.class, shadowOf(diary).getNextStartedActivity());
        settle();
        assertEquals("1780000000", lastCall("medicinediary_getMedicineJournalDetail").params.get("doTime"));
        assertTrue("the error page took the detail's place", shows(entry, "Headache"));
    }

    /** A push whose module the app does not know goes on to home and closes the dispatcher. */
    @Test
    public void aPushOfAnUnknownModuleGoesHome() throws Exception {
        signIn();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("is_frompush", true)
                .putExtra("module", "medicineJournal").putExtra("cm", "new").putExtra("patientId", "31").putExtra("patientName", "Li Si");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        settle();
        Activity dispatcher = open(DistributeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(HomeActivity.class.getName(), shadowOf(dispatcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dispatcher.isFinishing());
    }

    /** A chest medicine is stopped with the reason chosen on the reason page; none chosen sends nothing. */
    @Test
    public void aChestMedicineIsStoppedForTheChosenReason() throws Exception {
        signIn();
        answer("medicinediary_getMedicineLogByMedicineId", "{errorCode:0,msg:'',content:{logs:{year2020:[{date:'12-01',msg:'Started'}]},"
                + "infos:{commonNameAndDrugName:'Metformin',spec:'0.5g',validity:'12',patientCnt:'3200'}}}");
        answer("medicinediary_stopPatientMedicine", "{errorCode:0,msg:'',content:{}}");
        Activity chest = Robolectric.buildActivity(Activity.class).setup().get();
        MedicineDetaileActivity.startMedicineDetailActivity(chest, "P21", "M7", MedicineDetailFragment.NORMALMEDICINE, "M41");
        Activity detail = open(MedicineDetaileActivity.class, shadowOf(chest).getNextStartedActivity());
        settle();
        tap(detail.findViewById(R.id.medicinedetail_btn_stopmedicine));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(StopMedicineReasonActivity.class.getName(), next.getComponent().getClassName());

        StopMedicineReasonActivity reasons = open(StopMedicineReasonActivity.class, next);
        tap(reasons.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("停药原因不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("medicinediary_stopPatientMedicine"));

        tap(reasons.findViewById(R.id.stopmecine_rb_allergy));
        tap(reasons.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("ALLERGY", lastCall("medicinediary_stopPatientMedicine").params.get("reason"));
        assertEquals("M41", lastCall("medicinediary_stopPatientMedicine").params.get("patientMedicineId"));
        assertTrue(reasons.isFinishing());
        assertEquals(1, shadowOf(reasons).getResultCode());
    }

    /** A reason typed under 其他 and then a preset reason chosen: the typed words are not sent with it. */
    @Test
    public void aPresetReasonChosenAfterTypingSendsNoTypedReason() throws Exception {
        signIn();
        answer("medicinediary_stopPatientMedicine", "{errorCode:0,msg:'',content:{}}");
        StopMedicineReasonActivity reasons = open(StopMedicineReasonActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StopMedicineReasonActivity.class).putExtra("patientMedicineId", "M41"));
        tap(reasons.findViewById(R.id.stopmecine_rb_otherreason));
        ((EditText) reasons.findViewById(R.id.stopmedicinereason_et_otherreason)).setText("Ran out of tablets");
        tap(reasons.findViewById(R.id.stopmecine_rb_sideeffect));
        tap(reasons.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("SIDEEFFECT", lastCall("medicinediary_stopPatientMedicine").params.get("reason"));
        assertEquals("", lastCall("medicinediary_stopPatientMedicine").params.get("otherReason"));
    }

    /** The chest's add button takes photos of a prescription or box (the chooser waits for the photo wall), which are sent to the chest for review. */
    @Test
    public void photosOfADrugBoxGoToTheChest() throws Exception {
        signIn();
        answer("medicinediary_addTempMedicine", "{errorCode:0,msg:'',content:{isSuccess:'1'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryHomeActivity.class)
                .putExtra("patientId", "P21").putExtra("patientName", "Wang Fang");
        Activity diary = open(DiaryHomeActivity.class, intent);
        settle();
        assertTrue(tapText(diary.getWindow().getDecorView(), "我的药箱"));
        settle();
        tap(diary.findViewById(R.id.medicinechest_addmedicine));
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertEquals(DiarySelectAddMedicalOption.class.getName(), next.getComponent().getClassName());

        Activity options = open(DiarySelectAddMedicalOption.class, next);
        touch(options.findViewById(R.id.activity_diary_select_add_medical_option_photo));
        assertFalse("the chooser finishes before the photo wall answers", options.isFinishing());
        answerThePhotoWall(options, "A81", "A82");
        assertTrue(options.isFinishing());
        Intent pictures = shadowOf(diary).getNextStartedActivity();
        assertEquals(PictureChooseActivity.class.getName(), pictures.getComponent().getClassName());

        Activity upload = open(PictureChooseActivity.class, pictures);
        settle();
        tap(upload.findViewById(R.id.action_bar_right));
        settle();
        assertEquals("P21", lastCall("medicinediary_addTempMedicine").params.get("patientId"));
        assertTrue(lastCall("medicinediary_addTempMedicine").params.get("patientAttachmentIds").contains("A82"));
    }

    /** A day's entry with a discomfort: the picker loads the tags and the patient's drugs and hands the picked ones back to the entry. */
    @Test
    public void anAbnormalDayIsWrittenWithThePickedTagsAndDrug() throws Exception {
        signIn();
        answer("medicinediary_getMedicineJournalDetail", "{errorCode:0,msg:'',content:{medicineJournalId:'0',patientId:'P21',"
                + "doTime:'1780000000',description:'',pageHomeInfo:{type:'noJournal'}}}");
        answer("medicinediary_getAbnormalTags", "{errorCode:0,msg:'',content:{tags:'Dizzy,Nausea,Rash'}}");
        answer("medicinediary_getTakingMedicine", "{errorCode:0,msg:'',content:[{patientMedicineName:'Metformin',patientMedicineId:'M41'},"
                + "{patientMedicineName:'Losartan',patientMedicineId:'M42'}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryHomeActivity.class)
                .putExtra("patientId", "P21").putExtra("patientName", "Wang Fang");
        Activity diary = open(DiaryHomeActivity.class, intent);
        settle();
        tap(diary.findViewById(R.id.ib_write_diary));
        Activity entry = open(DiaryDetialActivity.class, shadowOf(diary).getNextStartedActivity());
        settle();
        tap(entry.findViewById(R.id.tv_unnormal_describe));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(AbnormalSituationActivity.class.getName(), next.getComponent().getClassName());

        Activity picker = open(AbnormalSituationActivity.class, next);
        settle();
        tap(picker.findViewById(R.id.action_bar_right));
        assertFalse(picker.isFinishing());
        CheckBox nausea = find(((ViewGroup) picker.findViewById(R.id.flow_layout)).getChildAt(1), CheckBox.class);
        assertEquals("Nausea", nausea.getText().toString());
        tap(nausea);
        ((EditText) picker.findViewById(R.id.et_insert)).setText("after lunch");
        tap(picker.findViewById(R.id.tv_related_medicine));
        Dialog drugs = ShadowDialog.getLatestDialog();
        ((ListView) drugs.findViewById(R.id.lv_medicine)).performItemClick(null, 1, 0);
        tap(picker.findViewById(R.id.action_bar_right));
        assertTrue(picker.isFinishing());
        assertEquals(819, shadowOf(picker).getResultCode());
        AbnormalSituationEntity picked = (AbnormalSituationEntity) shadowOf(picker).getResultIntent().getSerializableExtra("abnormalSituationEntity");
        assertEquals("Nausea", picked.description);
        assertEquals("after lunch", picked.otherAbnormal);
        assertEquals("M42", picked.abnormalMedicineId);
        assertEquals("Losartan", picked.drugName);
    }

    /** "Ask a doctor" (opened by its own start: nothing in the app opens it) sends the typed question; a blank one is refused. */
    @Test
    public void aQuestionForTheDoctorIsSent() throws Exception {
        signIn();
        answer("medicinediary_addUserAdvice", "{errorCode:0,msg:'',content:{isSuccess:'1'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryContactMedicalAidActivity.startDiaryContactMedicalAidActivity(host, "P21");
        Activity ask = open(DiaryContactMedicalAidActivity.class, shadowOf(host).getNextStartedActivity());
        tap(ask.findViewById(R.id.diary_title_right));
        settle();
        assertNull(lastCall("medicinediary_addUserAdvice"));
        ((EditText) ask.findViewById(R.id.fragment_diary_contact_medical_aid_et)).setText("Can I take Losartan with grapefruit?");
        tap(ask.findViewById(R.id.diary_title_right));
        settle();
        assertEquals("P21", lastCall("medicinediary_addUserAdvice").params.get("patientId"));
        assertEquals("Can I take Losartan with grapefruit?", lastCall("medicinediary_addUserAdvice").params.get("content"));
        assertTrue(ask.isFinishing());
    }

    /** A patient with no medicines gets the prescription form: a searched doctor and typed drugs (shown on the form, a finger on them opens them again) are sent as the prescription. */
    @Test
    public void aNewPatientsPrescriptionIsWritten() throws Exception {
        signIn();
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'P21',patientName:'Wang Fang'},{patientId:'P22',patientName:'Zhao Lei'}]}");
        answer("medicinediary_changePatient", "{errorCode:0,msg:'',content:{isHaveMedicine:'0'}}");
        answer("medicinediary_getDoctorInfosByDoctorName", "{errorCode:0,msg:'',pageInfo:{pageId:'1',pageSize:'20',pageCount:'1'},content:{doctorInfos:["
                + "{id:'D7',doctorname:'Wang Li',hospitalname:'City Hospital'},{id:'D8',doctorname:'Wang Qiang',hospitalname:'East Clinic'}]}}");
        answer("medicinediary_addPrescription", "{errorCode:0,msg:'',content:{isSuccess:'1'}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaryHomeActivity.class)
                .putExtra("patientId", "P21").putExtra("patientName", "Wang Fang");
        Activity diary = open(DiaryHomeActivity.class, intent);
        settle();
        tap(diary.findViewById(R.id.tv_title));
        ListView patients = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_poplist);
        patients.performItemClick(patients.getAdapter().getView(1, null, patients), 1, 1);
        settle();
        assertEquals("P22", lastCall("medicinediary_changePatient").params.get("patientId"));
        Intent next = shadowOf(diary).getNextStartedActivity();
        assertEquals(DiaryWritePrescriptionActivity.class.getName(), next.getComponent().getClassName());

        Activity form = open(DiaryWritePrescriptionActivity.class, next);
        ((EditText) form.findViewById(R.id.fragment_diary_write_prescription_header_doctor_sickness)).setText("Hypertension");
        tap(form.findViewById(R.id.fragment_diary_write_prescription_header_doctor));
        Activity search = open(DiarySearchDoctorActivity.class, shadowOf(form).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("Wang");
        settle();
        assertEquals("Wang", lastCall("medicinediary_getDoctorInfosByDoctorName").params.get("doctorName"));
        ((DiarySearchDoctorFragment) ((DiarySearchDoctorActivity) search).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_diary_search_doctor)).getListView().performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());

        tap(form.findViewById(R.id.fragment_diary_write_prescription_header_medical));
        Activity options = open(DiarySelectAddMedicalOption.class, shadowOf(form).getNextStartedActivity());
        tap(options.findViewById(R.id.activity_diary_select_add_medical_option_input));
        Activity typing = open(ManualInputMedicineActivity.class, shadowOf(options).getNextStartedActivity());
        ((EditText) typing.findViewById(R.id.et_supply_data)).setText("Amlodipine 5mg daily");
        tap(typing.findViewById(R.id.action_bar_right));
        assertTrue(typing.isFinishing());
        settle();
        touch(form.findViewById(R.id.fragment_diary_write_prescription_footer_input));
        assertEquals("Amlodipine 5mg daily", shadowOf(form).getNextStartedActivity().getStringExtra("content"));

        tap(form.findViewById(R.id.diary_title_right));
        settle();
        Backend.Call sent = lastCall("medicinediary_addPrescription");
        assertEquals("P22", sent.params.get("patientId"));
        assertEquals("D7", sent.params.get("doctorId"));
        assertTrue(sent.params.get("binds").contains("City Hospital"));
        assertTrue(sent.params.get("medicineInfos").contains("Amlodipine 5mg daily"));
    }
}
