package com.selvotec.prehospital.drgroup.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.prehospital.drgroup.conversation.ApplyFinishActivity;
import com.selvotec.prehospital.drgroup.conversation.DiseaseOrConversationActivity;
import com.selvotec.prehospital.drgroup.conversation.PrePatientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 43: a doctor's cooperating expert group lists its senior doctors; applying to it takes a patient, the disease and sends the application. */
public class SubordinateCooperationActivityTest extends AppTest {

    @Test
    public void theExpertGroupListsTheSeniorDoctorsAndTakesAnApplication() throws Exception {
        signIn();
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'301',patientName:'Zhang San'}]}");
        answer("docgroup_hasConversationRelation", "{errorCode:0,msg:'',content:{conversationId:'0'}}");
        answer("docgroup_getJuniorDataByJuniorSpaceId", "{errorCode:0,msg:'',content:{superiorCnt:'1',outPatientCnt:'2',"
                + "outVisitCnt:'3',outSurgeryCnt:'4',outAdviceCnt:'5',helpPatientCnt:'6',"
                + "superiors:[{name:'Dr Zhao Min',hospital:'Union Hospital',faculty:'Neurology',cooperation:['Joint clinic']}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubordinateCooperationActivity.startSubordinateCooperationActivity(host, "Wang", "0", "55");
        SubordinateCooperationActivity page = open(SubordinateCooperationActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("55", lastCall("docgroup_getJuniorDataByJuniorSpaceId").params.get("spaceId"));
        assertTrue(shows(page, "Dr Zhao Min"));
        assertTrue(shows(page, "Joint clinic"));

        tap(page.findViewById(R.id.pre_apply_exper_cooperation));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PrePatientActivity.class.getName(), next.getComponent().getClassName());
        PrePatientActivity patients = open(PrePatientActivity.class, next);
        settle();
        assertTrue(shows(patients, "Zhang San"));

        tap(((GridView) patients.findViewById(R.id.pre_gv_patient_list)).getChildAt(0));
        tap(patients.findViewById(R.id.pre_tv_next));
        next = shadowOf(patients).getNextStartedActivity();
        assertEquals(DiseaseOrConversationActivity.class.getName(), next.getComponent().getClassName());
        DiseaseOrConversationActivity disease = open(DiseaseOrConversationActivity.class, next);
        settle();
        ((EditText) disease.findViewById(R.id.pre_et_disease_name)).setText("Migraine");
        ((EditText) disease.findViewById(R.id.pre_et_disease_describe)).setText("Headaches every morning for three weeks");
        tap(disease.findViewById(R.id.pre_tv_apply));
        next = shadowOf(disease).getNextStartedActivity();
        assertEquals(ApplyFinishActivity.class.getName(), next.getComponent().getClassName());
        ApplyFinishActivity finish = open(ApplyFinishActivity.class, next);
        settle();
        assertEquals("Migraine", lastCall("docgroup_commitApplication").params.get("diseaseName"));
        assertEquals("301", lastCall("docgroup_commitApplication").params.get("patientId"));
        assertTrue(shows(finish, "申请成功"));
    }
}
