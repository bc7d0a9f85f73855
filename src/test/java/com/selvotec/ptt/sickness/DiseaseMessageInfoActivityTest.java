package com.selvotec.ptt.sickness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.eventbus.LoginEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;
import launcher.AppTest;

/** Job 18: a disease's page shows its information and how many doctors and hospitals treat it. */
public class DiseaseMessageInfoActivityTest extends AppTest {

    @Test
    public void theDiseasePageShowsItsCounts() throws Exception {
        answer("disease_getDiseaseBaseInfoNew", "{errorCode:0,msg:'',content:{isHasBooking:'0',flowCount:'5',doctorCount:'12',"
                + "hospitalCount:'3',hotlineInfo:{isShow:'1',title:'Hypertension hotline',content:'Call a doctor'}}}");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DiseaseMessageInfoActivity.startActivity(home, "88", "gxy", "Hypertension");
        Activity page = Robolectric.buildActivity(DiseaseMessageInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        // The page takes the answer only while it is on screen, and the stand-in answers the first
        // request before the first frame; signing in on the page loads it again.
        signIn();
        EventBus.getDefault().post(new LoginEvent());
        settle();

        assertEquals("88", lastCall("disease_getDiseaseBaseInfoNew").params.get("diseaseId"));
        assertTrue(shows(page, "12位相关医生"));
        assertTrue(shows(page, "3家相关医院"));
        assertTrue(shows(page, "Hypertension hotline"));
    }
}
