package com.selvotec.biz.simpleclinic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The light clinic's medicine order and consultation forms show the allergy field after 有 and the pregnancy weeks after 是, and hide them otherwise. */
public class FillBuyMedicineOrderActivityTest extends AppTest {

    @Test
    public void theFormShowsTheFieldsItsAnswersAskFor() throws Exception {
        Intent next = tapCard(0);
        assertEquals(FillBuyMedicineOrderActivity.class.getName(), next.getComponent().getClassName());
        FillBuyMedicineOrderActivity page = open(FillBuyMedicineOrderActivity.class, next);
        settle();

        View allergy = page.findViewById(R.id.et_allergy_history), weeks = page.findViewById(R.id.ed_renshen_date);
        assertFalse("怀孕周数 before 是", weeks.isShown() && hasRoom(weeks));
        finger(page.findViewById(R.id.ll_have_allergy));
        assertTrue("the allergy field after 有", allergy.isShown() && hasRoom(allergy));
        finger(page.findViewById(R.id.ll_no_have_allergy));
        assertFalse("the allergy field after 无", allergy.isShown() && hasRoom(allergy));
        finger(page.findViewById(R.id.rl_is_renshen));
        assertTrue("怀孕周数 after 是", weeks.isShown() && hasRoom(weeks));
    }

    @Test
    public void theConsultationFormShowsTheFieldsItsAnswersAskFor() throws Exception {
        Intent next = tapCard(1);
        assertEquals(FillOrderActivity.class.getName(), next.getComponent().getClassName());
        FillOrderActivity page = open(FillOrderActivity.class, next);
        settle();

        View allergy = page.findViewById(R.id.et_allergy_history), weeks = page.findViewById(R.id.ed_renshen_date);
        assertFalse("怀孕周数 before 是", weeks.isShown() && hasRoom(weeks));
        assertFalse("the allergy field before 有", allergy.isShown() && hasRoom(allergy));
        finger(page.findViewById(R.id.ll_have_allergy));
        assertTrue("the allergy field after 有", allergy.isShown() && hasRoom(allergy));
        finger(page.findViewById(R.id.rl_is_renshen));
        assertTrue("怀孕周数 after 是", weeks.isShown() && hasRoom(weeks));
    }

    /** A finger on a patient's check box in the patient dialog chooses that patient. */
    @Test
    public void aFingerOnAPatientsBoxChoosesThePatient() throws Exception {
        answer("clinic_getPatientList4SimpleClinic", "{errorCode:0,msg:'',content:{patientsInfo:["
                + "{patientId:'P1',patientName:'Ann',patientSex:'女',patientAge:'30'},{patientId:'P2',patientName:'Bob',patientSex:'男',patientAge:'40'}]}}");
        FillOrderActivity page = open(FillOrderActivity.class, tapCard(1));
        settle();
        finger(page.findViewById(R.id.rl_select_patients));
        settle();
        Dialog patients = ShadowDialog.getLatestDialog();
        touch(((ViewGroup) patients.findViewById(R.id.add_all_patient)).getChildAt(1).findViewById(R.id.item_checkbox));
        touch(patients.findViewById(R.id.submit_net_hosptial));
        assertTrue(shows(page, "Bob"));
    }

    /** The consultation form's photo grid holds its "+" cell after a chosen photo: a finger on it opens the photo wall again. */
    @Test
    public void thePhotoGridKeepsItsPlusCellAfterAPhoto() throws Exception {
        FillOrderActivity page = open(FillOrderActivity.class, tapCard(1));
        settle();
        tapThePhotoPlus(page.getWindow().getDecorView());
        answerThePhotoWall(page, "A91");
        settle();
        GridView photos = (GridView) page.findViewById(R.id.gridView1);
        finger(photos.getChildAt(photos.getChildCount() - 1));
        assertEquals(LocalPhotoWallActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 问诊 weeks typed with spaces around them go with the order as 孕12周; before, 提交 threw NumberFormatException and closed the app. */
    @Test
    public void theConsultationOrderTakesWeeksTypedWithSpaces() throws Exception {
        answer("clinic_getPatientList4SimpleClinic", "{errorCode:0,msg:'',content:{patientsInfo:["
                + "{patientId:'P1',patientName:'Ann',patientSex:'女',patientAge:'30',isCanGestation:'1'},{patientId:'P2',patientName:'Bob',patientSex:'男',patientAge:'40'}]}}");
        answer("patientrecipe_simpleClinicSubmit", "{errorCode:0,msg:'',content:{totalOrderId:'T1'}}");
        FillOrderActivity page = open(FillOrderActivity.class, tapCard(1));
        settle();
        choosePatientDiseaseAndWeeks(page);
        ((EditText) page.findViewById(R.id.et_disease_desc)).setText("An itchy red rash on both arms for a week");
        finger(page.findViewById(R.id.ll_no_have_allergy));
        finger(page.findViewById(R.id.btn_commit));
        settle();
        assertEquals("孕12周", lastCall("patientrecipe_simpleClinicSubmit").params.get("isGestation"));
    }

    /** 购药 weeks typed with spaces around them go with the order as 孕12周; before, 提交 threw NumberFormatException and closed the app. */
    @Test
    public void theMedicineOrderTakesWeeksTypedWithSpaces() throws Exception {
        answer("clinic_getPatientList4SimpleClinic", "{errorCode:0,msg:'',content:{patientsInfo:["
                + "{patientId:'P1',patientName:'Ann',patientSex:'女',patientAge:'30',isCanGestation:'1'},{patientId:'P2',patientName:'Bob',patientSex:'男',patientAge:'40'}]}}");
        answer("patientrecipe_submitMedicineClinic", "{errorCode:0,msg:'',content:{totalOrderId:'T1'}}");
        FillBuyMedicineOrderActivity page = open(FillBuyMedicineOrderActivity.class, tapCard(0));
        settle();
        choosePatientDiseaseAndWeeks(page);
        DrugListEntity.DrugEntity drug = new DrugListEntity.DrugEntity();
        drug.drugId = "M1";
        drug.drugName = "Calamine";
        finger(page.findViewById(R.id.tv_add_drug));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("drugEntity", drug));
        settle();
        finger(page.findViewById(R.id.ll_no_have_allergy));
        finger(page.findViewById(R.id.rl_use_before));
        finger(page.findViewById(R.id.rl_better));
        tapThePhotoPlus(page.getWindow().getDecorView());
        answerThePhotoWall(page, "A91");
        settle();
        finger(page.findViewById(R.id.btn_commit));
        settle();
        assertEquals("孕12周", lastCall("patientrecipe_submitMedicineClinic").params.get("isGestation"));
    }

    /** Opens the light clinic from its own start, signed in, and puts a finger on its card at index; returns the start it asks for. */
    private static Intent tapCard(int index) throws Exception {
        signIn();
        answer("clinic_getNewestSimpleClinicByUserId", "{errorCode:0,msg:'',content:{info:{labels:['Fast'],"
                + "functions:[{type:'medicine',name:'购药',subTitle:'Renew a drug',price:'10'},{type:'clinic',name:'问诊',subTitle:'Ask',price:'20'}]}}}");
        answer("patientrecipe_get1stLevel4SimpleClinic", "{errorCode:0,msg:'',content:[{departmentId:'D1',departmentName:'Skin'},"
                + "{departmentId:'D2',departmentName:'Heart'}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleClinicActivity.start(host);
        SimpleClinicActivity start = open(SimpleClinicActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        touch(((LinearLayout) start.findViewById(R.id.ll_card_container)).getChildAt(index));
        return shadowOf(start).getNextStartedActivity();
    }

    /** Chooses the first patient, the disease Rash and the first department, and answers 是 with weeks typed as " 12 ". */
    private static void choosePatientDiseaseAndWeeks(Activity page) throws Exception {
        finger(page.findViewById(R.id.rl_select_patients));
        settle();
        Dialog patients = ShadowDialog.getLatestDialog();
        touch(((ViewGroup) patients.findViewById(R.id.add_all_patient)).getChildAt(0).findViewById(R.id.item_checkbox));
        touch(patients.findViewById(R.id.submit_net_hosptial));
        finger(page.findViewById(R.id.rl_disease));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("diseaseName", "Rash"));
        settle();
        finger(((ViewGroup) page.findViewById(R.id.gv_department)).getChildAt(0));
        finger(page.findViewById(R.id.rl_is_renshen));
        ((EditText) page.findViewById(R.id.ed_renshen_date)).setText(" 12 ");
    }

    /** Scrolls the form to view, as a user does, and puts a finger on it. */
    private static void finger(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        touch(view);
    }
}
