package com.selvotec.prehospital.drgroup.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.drgroup.conversation.PrePatientActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 43: a doctor's cooperating expert group lists its senior doctors; applying to it starts with the user's patients. */
public class SubordinateCooperationActivityTest extends AppTest {

    @Test
    public void theExpertGroupListsTheSeniorDoctorsAndTakesAnApplication() throws Exception {
        signIn();
        answer("proposal_showMyPatients", "{errorCode:0,msg:'',content:[{patientId:'301',patientName:'Zhang San'}]}");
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
    }
}
