package com.selvotec.ptt.medical.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.pns.DistributeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 48: a medication-diary push opens the patient's diary, which lists the journal entries. */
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
}
