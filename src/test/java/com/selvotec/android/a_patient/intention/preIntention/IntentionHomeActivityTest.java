package com.selvotec.android.a_patient.intention.preIntention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.biz.netconsult.NetConsultServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 75: the help-me-find-a-doctor page shows the server's faculties and recent consults; a consult opens its doctor's services; a broken faculty list is told to the user. */
public class IntentionHomeActivityTest extends AppTest {

    @Test
    public void recentConsultOpensItsDoctorsServices() throws Exception {
        signIn();
        answer("intention_getAskIndexInfo", "{errorCode:0,msg:'',content:{numDesc:'1200 patients helped',"
                + "facultyList:[{facultyId:'7',facultyName:'Cardiology'}],"
                + "caseList:[{caseDesc:'chest pain at night',doctorName:'Dr Wang',spaceId:'55',hospitalName:'City Hospital'}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        shadowOf(home).clearNextStartedActivities();
        IntentionHomeActivity.startIntentionHomeActivity(home);
        IntentionHomeActivity page = open(IntentionHomeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Cardiology"));
        assertTrue(shows(page, "chest pain at night"));

        IntentionHomeDocListFragment doctors = (IntentionHomeDocListFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_home_doctor_list);
        ListView list = doctors.mListView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent services = shadowOf(page).getNextStartedActivity();
        assertEquals(NetConsultServiceActivity.class.getName(), services.getComponent().getClassName());

        Robolectric.buildActivity(NetConsultServiceActivity.class, services).setup();
        settle();
        assertEquals("55", lastCall("purchasecase_getServicePageInfo").params.get("spaceId"));
    }

    /** The old request stack (AbsAPIRequestNew through APIHelper): a broken answer is told to the user, and the page stays. */
    @Test
    public void brokenFacultyListIsToldAndThePageStays() throws Exception {
        answer("intention_getFacultyList", "{\"errorCode\":0,\"content\":[{\"category\":");
        HomeActivity home = open(HomeActivity.class, null);
        shadowOf(home).clearNextStartedActivities();
        IntentionAllFacultyActivity.startActivity(home);
        IntentionAllFacultyActivity page = open(IntentionAllFacultyActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertNotNull(lastCall("intention_getFacultyList"));
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.fragment_intention_all_faculty));
        assertEquals("抱歉，系统出问题了", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
