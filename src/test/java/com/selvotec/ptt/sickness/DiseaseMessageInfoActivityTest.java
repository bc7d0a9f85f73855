package com.selvotec.ptt.sickness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;

import launcher.AppTest;

/** Job 18: a disease's page shows its information and how many doctors and hospitals treat it. */
public class DiseaseMessageInfoActivityTest extends AppTest {

    @Test
    public void theDiseasePageShowsItsCounts() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'5',doctorCount:'12',"
                + "hospitalCount:'3',hotlineInfo:{isShow:'1',title:'Hypertension hotline',content:'Call a doctor'}}}");
        Activity home = open(HomeActivity.class, null);
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = open(DiseaseMessageInfoActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertEquals("88", lastCall("disease_getDiseaseBaseInfoNew").params.get("diseaseId"));
        assertTrue(shows(page, "12位相关医生"));
        assertTrue(shows(page, "3家相关医院"));
        assertTrue(shows(page, "Hypertension hotline"));
    }
}
